/*
 * Aggregates the per-component settings for a whole screen: one toolbar, label, text box and
 * progress bar object, each owned for life, plus a map of button settings keyed by button name.
 * The constructor fills in defaults, and each setter that takes a component merges into the owned
 * object instead of replacing it. A field is copied only when it is non-empty text or a non-zero
 * number, so unset values keep the current ones. Typed button calls reduce to the enum's name()
 * and share one map with the string-keyed calls, and getters hand out the owned objects, so edits
 * through them apply directly.
 */
package ru.lorvimex.tds.sdk.ui.customization;

import customization.ButtonCustomization;
import customization.InvalidCustomizationException;
import customization.LabelCustomization;
import customization.TextBoxCustomization;
import customization.ToolbarCustomization;
import customization.UiCustomization;
import customization.UiCustomization.ButtonType;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SdkUiCustomization implements UiCustomization, Serializable {

    /**
     * Keys are ButtonType names such as SUBMIT, or any name passed to the string overloads. The
     * map is created on the first button merge, and its values are objects created here, never the
     * caller's.
     */
    public Map<String, SdkButtonCustomization> buttonCustomizations;
    /**
     * Stored as given by setBackgroundColor, without passing through validateColor.
     */
    public String backgroundColor;
    /**
     * Final, so the same instance lives as long as this object; merges change its fields in place,
     * and anyone who got it from a getter sees the change.
     */
    public final SdkToolbarCustomization toolbarCustomization = new SdkToolbarCustomization();
    public final SdkLabelCustomization labelCustomization = new SdkLabelCustomization();
    public final SdkTextBoxCustomization textBoxCustomization = new SdkTextBoxCustomization();
    public final SdkProgressBarCustomization progressBarCustomization = new SdkProgressBarCustomization();

    /**
     * Defaults are applied before any caller merge, so a later merge overrides only the fields it
     * sets. The empty font names are stored as they are because these direct setter calls skip the
     * merge's isEmpty filter.
     */
    public SdkUiCustomization() {
        //--------------defaults------------------
        textBoxCustomization.setTextFontSize(22);
        textBoxCustomization.setTextFontName("");
        textBoxCustomization.setCornerRadius(8);
        textBoxCustomization.setBorderWidth(2);
        textBoxCustomization.setBorderColor("#565A76");

        labelCustomization.setTextColor("#000000");
        labelCustomization.setTextFontSize(14);
        labelCustomization.setTextFontName("");
        labelCustomization.setHeadingTextColor("#000000");
        labelCustomization.setHeadingTextFontSize(22);
        labelCustomization.setHeadingTextFontName("");
        // Only these five types get default entries; a type not in this array stays absent until
        // it is set, and lookups for it return null.
        final ButtonType[] buttonTypes = {ButtonType.SUBMIT, ButtonType.CONTINUE, ButtonType.NEXT, ButtonType.CANCEL, ButtonType.RESEND};

        for(ButtonType bt : buttonTypes) {
            SdkButtonCustomization bc = new SdkButtonCustomization();
            // CANCEL gets a black background and black text at size 14 with radius 3; every other
            // type here gets white text at size 16 with radius 8.
            if(bt == ButtonType.CANCEL) {
                bc.setBackgroundColor("#000000");
                bc.setTextColor("#000000");
                bc.setTextFontSize(14);
                bc.setTextFontName("");
                bc.setCornerRadius(3);
            }
            else {
                bc.setTextColor("#FFFFFF");
                bc.setTextFontSize(16);
                bc.setTextFontName("");
                bc.setCornerRadius(8);
                // Two background colors are stored one after the other; for RESEND and NEXT the
                // object ends with #007987, the value of the later call, and that is what gets
                // merged.
                if(bt == ButtonType.RESEND || bt == ButtonType.NEXT) {
                    bc.setBackgroundColor("#7F7F7F");
                    bc.setBackgroundColor("#007987");
                }
                else if(bt == ButtonType.CONTINUE || bt == ButtonType.SUBMIT) {
                    // Likewise, CONTINUE and SUBMIT end with #EF8200 from the later call.
                    bc.setBackgroundColor("#4684C2");
                    bc.setBackgroundColor("#EF8200");
                }
            }
            // The cast selects the ButtonCustomization overload, which casts back and ends in the
            // by-name merge. The map receives a separate copy filled from bc, never bc itself.
            setButtonCustomization((ButtonCustomization) bc, bt);
        }
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Returns the live map entry, so changes to it take effect without another set call; the
     * result is null if the type was never given settings.
     */
    public ButtonCustomization getButtonCustomization(final ButtonType buttonType) throws InvalidCustomizationException {
        return getSdkButtonCustomization(buttonType);
    }

    /**
     * Returns the owned label object itself, so changes made through it bypass the merge's
     * skip-when-unset rules.
     */
    public LabelCustomization getLabelCustomization() {
        return getSdkLabelCustomization();
    }

    public SdkProgressBarCustomization getProgressBarCustomization() {
        return progressBarCustomization;
    }

    public TextBoxCustomization getTextBoxCustomization() {
        return getSdkTextBoxCustomization();
    }

    public ToolbarCustomization getToolbarCustomization() {
        return getSdkToolbarCustomization();
    }

    public void setBackgroundColor(String backgroundColor) throws InvalidCustomizationException {
        this.backgroundColor = backgroundColor;
    }

    /**
     * At runtime the argument must be an SdkButtonCustomization; any other ButtonCustomization
     * implementation fails the cast with ClassCastException before anything is merged.
     */
    public void setButtonCustomization(final ButtonCustomization buttonCustomization, final ButtonType buttonType) throws InvalidCustomizationException {
        setButtonCustomization((SdkButtonCustomization)buttonCustomization, buttonType);
    }

    /**
     * Same runtime-type rule as the button setter. A null argument passes the cast and reaches the
     * null check in the concrete overload, which ignores it.
     */
    public void setLabelCustomization(final LabelCustomization labelCustomization) throws InvalidCustomizationException {
        setLabelCustomization((SdkLabelCustomization)labelCustomization);
    }

    /**
     * Only the color is copied, and only when it is non-empty. This merge has no null check, so
     * the argument must not be null.
     */
    public void setProgressBarCustomization(SdkProgressBarCustomization progressBarCustomization) {
        if(!TextUtils.isEmpty(progressBarCustomization.getColor())) {
            this.progressBarCustomization.setColor(progressBarCustomization.getColor());
        }
    }

    /**
     * The cast to SdkTextBoxCustomization comes first, so the argument must be that class or null.
     */
    public void setTextBoxCustomization(final TextBoxCustomization textBoxCustomization) throws InvalidCustomizationException {
        setTextBoxCustomization((SdkTextBoxCustomization)textBoxCustomization);
    }

    /**
     * Reads through the ToolbarCustomization interface, so any implementation is accepted, and
     * null is ignored. The text font style is left untouched by this merge.
     */
    public void setToolbarCustomization(final ToolbarCustomization toolbarCustomization) throws InvalidCustomizationException {
        if(toolbarCustomization != null) {
            if(!TextUtils.isEmpty(toolbarCustomization.getBackgroundColor())) {
                this.toolbarCustomization.setBackgroundColor(toolbarCustomization.getBackgroundColor());
            }
            if(!TextUtils.isEmpty(toolbarCustomization.getButtonText())) {
                this.toolbarCustomization.setButtonText(toolbarCustomization.getButtonText());
            }
            if(!TextUtils.isEmpty(toolbarCustomization.getHeaderText())) {
                this.toolbarCustomization.setHeaderText(toolbarCustomization.getHeaderText());
            }
            if(!TextUtils.isEmpty(toolbarCustomization.getTextColor())) {
                this.toolbarCustomization.setTextColor(toolbarCustomization.getTextColor());
            }
            if(!TextUtils.isEmpty(toolbarCustomization.getTextFontName())) {
                this.toolbarCustomization.setTextFontName(toolbarCustomization.getTextFontName());
            }
            // Zero means unset, so a size of 0 cannot be applied through this merge; any other
            // value, negative included, is copied.
            if(toolbarCustomization.getTextFontSize() != 0) {
                this.toolbarCustomization.setTextFontSize(toolbarCustomization.getTextFontSize());
            }
        }
    }

    /**
     * Looks up by raw name, so passing "SUBMIT" reaches the same entry as ButtonType.SUBMIT.
     */
    public ButtonCustomization getButtonCustomization(final String toolbarButtonName) throws InvalidCustomizationException {
        return getSdkButtonCustomization(toolbarButtonName);
    }

    public SdkLabelCustomization getSdkLabelCustomization() {
        return labelCustomization;
    }

    public SdkTextBoxCustomization getSdkTextBoxCustomization() {
        return textBoxCustomization;
    }

    public SdkToolbarCustomization getSdkToolbarCustomization() {
        return toolbarCustomization;
    }

    /**
     * Same cast rule as the typed overload, then merges under the given name.
     */
    public void setButtonCustomization(final ButtonCustomization buttonCustomization, final String toolbarButtonName) throws InvalidCustomizationException {
        setButtonCustomization((SdkButtonCustomization)buttonCustomization, toolbarButtonName);
    }

    /**
     * Each copy goes through the owned object's setter, so both colors are validated again; if one
     * throws, the fields copied before it stay applied.
     */
    public void setLabelCustomization(final SdkLabelCustomization labelCustomization) throws InvalidCustomizationException {
        if(labelCustomization != null) {
            if(!TextUtils.isEmpty(labelCustomization.getHeadingTextColor())) {
                this.labelCustomization.setHeadingTextColor(labelCustomization.getHeadingTextColor());
            }
            if(!TextUtils.isEmpty(labelCustomization.getHeadingTextFontName())) {
                this.labelCustomization.setHeadingTextFontName(labelCustomization.getHeadingTextFontName());
            }
            if(labelCustomization.getHeadingTextFontSize() != 0) {
                this.labelCustomization.setHeadingTextFontSize(labelCustomization.getHeadingTextFontSize());
            }
            // Because Typeface.NORMAL is 0, this merge copies only non-normal styles and cannot
            // reset the label to normal.
            if(labelCustomization.getTextFontStyle() != 0) {
                this.labelCustomization.setTextFontStyle(labelCustomization.getTextFontStyle());
            }
            if(!TextUtils.isEmpty(labelCustomization.getTextColor())) {
                this.labelCustomization.setTextColor(labelCustomization.getTextColor());
            }
            if(!TextUtils.isEmpty(labelCustomization.getTextFontName())) {
                this.labelCustomization.setTextFontName(labelCustomization.getTextFontName());
            }
            if(labelCustomization.getTextFontSize() != 0) {
                this.labelCustomization.setTextFontSize(labelCustomization.getTextFontSize());
            }
        }
    }

    /**
     * Follows the same skip-when-unset pattern, with two exceptions below: the input type is
     * always copied, and the line flag only when true.
     */
    public void setTextBoxCustomization(final SdkTextBoxCustomization textBoxCustomization) throws InvalidCustomizationException {
        if(textBoxCustomization != null) {
            if(!TextUtils.isEmpty(textBoxCustomization.getBorderColor())) {
                this.textBoxCustomization.setBorderColor(textBoxCustomization.getBorderColor());
            }
            if(textBoxCustomization.getBorderWidth() != 0) {
                this.textBoxCustomization.setBorderWidth(textBoxCustomization.getBorderWidth());
            }
            if(textBoxCustomization.getCornerRadius() != 0) {
                this.textBoxCustomization.setCornerRadius(textBoxCustomization.getCornerRadius());
            }
            if(textBoxCustomization.getHeight() != 0) {
                this.textBoxCustomization.setHeight(textBoxCustomization.getHeight());
            }
            // Copied unconditionally, so merging an object whose input type was never set writes
            // its default of 1 over whatever was stored.
            this.textBoxCustomization.setInputType(textBoxCustomization.getInputType());
            if(!TextUtils.isEmpty(textBoxCustomization.getTextColor())) {
                this.textBoxCustomization.setTextColor(textBoxCustomization.getTextColor());
            }
            // getBackgroundColor here can return null; TextUtils.isEmpty treats null as empty, so
            // an unset background is skipped.
            if(!TextUtils.isEmpty(textBoxCustomization.getBackgroundColor())) {
                this.textBoxCustomization.setBackgroundColor(textBoxCustomization.getBackgroundColor());
            }
            if(!TextUtils.isEmpty(textBoxCustomization.getTextFontName())) {
                this.textBoxCustomization.setTextFontName(textBoxCustomization.getTextFontName());
            }
            if(textBoxCustomization.getTextFontSize() != 0) {
                this.textBoxCustomization.setTextFontSize(textBoxCustomization.getTextFontSize());
            }
            if(textBoxCustomization.getTextFontStyle() != 0) {
                this.textBoxCustomization.setTextFontStyle(textBoxCustomization.getTextFontStyle());
            }
            // Only true is copied, so this merge can turn the line off but never turn it back on.
            if(textBoxCustomization.getDisableLine()) {
                this.textBoxCustomization.setDisableLine(textBoxCustomization.getDisableLine());
            }
        }
    }

    /**
     * Delegates through name(), so typed and string-keyed access share one map; a null type
     * returns null.
     */
    public SdkButtonCustomization getSdkButtonCustomization(final ButtonType buttonType) {
        if(buttonType != null) {
            return getSdkButtonCustomization(buttonType.name());
        }
        return null;
    }

    /**
     * A null type or null settings make the call do nothing rather than fail.
     */
    public void setButtonCustomization(final SdkButtonCustomization buttonCustomization, final ButtonType buttonType) throws InvalidCustomizationException {
        if(buttonType != null && buttonCustomization != null) {
            setButtonCustomization(buttonCustomization, buttonType.name());
        }
    }

    public SdkButtonCustomization getSdkButtonCustomization(final String toolbarButtonName) throws InvalidCustomizationException {
        // Returns null when no button has been set yet or when the name has no entry; otherwise
        // returns the live map value.
        return buttonCustomizations != null ? buttonCustomizations.get(toolbarButtonName) : null;
    }

    /**
     * Merges into the stored entry for this name instead of storing the argument, so the caller
     * keeps its own object and later edits to it have no effect here.
     */
    public void setButtonCustomization(final SdkButtonCustomization buttonCustomization, final String toolbarButtonName) throws InvalidCustomizationException {
        if(toolbarButtonName != null && buttonCustomization != null) {
            if(this.buttonCustomizations == null) {
                buttonCustomizations = new HashMap<>();
            }

            SdkButtonCustomization oldBC = null;
            if(buttonCustomizations.containsKey(toolbarButtonName)) {
                oldBC = buttonCustomizations.get(toolbarButtonName);
            }
            else {
                // A new name starts from an empty object, so only the fields the caller set get
                // filled. The object goes into the map before copying, so if a color setter
                // throws, the entry keeps the fields copied so far.
                oldBC = new SdkButtonCustomization();
                this.buttonCustomizations.put(toolbarButtonName, oldBC);
            }

            if(oldBC != null) {
                if(!TextUtils.isEmpty(buttonCustomization.getTextColor())) {
                    oldBC.setTextColor(buttonCustomization.getTextColor());
                }
                if(!TextUtils.isEmpty(buttonCustomization.getTextFontName())) {
                    oldBC.setTextFontName(buttonCustomization.getTextFontName());
                }
                // Numbers use 0 for unset. For example, a caller with font size 0 and height 48
                // changes only the height and leaves the stored size as it was.
                if(buttonCustomization.getTextFontSize() != 0) {
                    oldBC.setTextFontSize(buttonCustomization.getTextFontSize());
                }
                if(buttonCustomization.getTextFontStyle() != 0) {
                    oldBC.setTextFontStyle(buttonCustomization.getTextFontStyle());
                }
                if(buttonCustomization.getHeight() != 0) {
                    oldBC.setHeight(buttonCustomization.getHeight());
                }

                // getBackgroundColor returns an empty string for an unset color, so an unset
                // background is skipped here, and a set one is validated again by the setter.
                if(!TextUtils.isEmpty(buttonCustomization.getBackgroundColor())) {
                    oldBC.setBackgroundColor(buttonCustomization.getBackgroundColor());
                }

                // A radius of 0 cannot replace a stored radius such as the default 8 through this
                // merge.
                if(buttonCustomization.getCornerRadius() != 0) {
                    oldBC.setCornerRadius(buttonCustomization.getCornerRadius());
                }
            }
        }
    }

}

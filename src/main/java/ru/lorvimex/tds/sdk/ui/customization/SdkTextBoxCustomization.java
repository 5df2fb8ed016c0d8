/*
 * Input box settings (background and border colors, border width, corner radius, height, input
 * type and whether the underline is drawn) on top of the inherited text settings. The two color
 * setters call validateColor first; the other setters store any value unchecked.
 */
package ru.lorvimex.tds.sdk.ui.customization;

import customization.TextBoxCustomization;
import customization.InvalidCustomizationException;

import java.io.Serializable;

public class SdkTextBoxCustomization extends SdkTextCustomization implements TextBoxCustomization, Serializable {

    public String backgroundColor;
    public String borderColor;
    public int borderWidth;
    public int cornerRadius;
    public int height = 0;
    public boolean disableLine = false;

    /**
     * Starts at 1, and the UI merge copies this field without a zero check, so merging in a fresh
     * instance resets the stored input type to 1.
     */
    public int inputType = 1;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * An unset border color comes back as an empty string, while getBackgroundColor returns null;
     * TextUtils.isEmpty in the merge treats both as unset.
     */
    public String getBorderColor() {
        return borderColor == null ? "" : borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    /**
     * The merge copies this value only when it is true, so through that path the line can be
     * turned off but never back on.
     */
    public boolean getDisableLine() {
        return disableLine;
    }

    public int getHeight() {
        return height;
    }

    public int getInputType() {
        return inputType;
    }

    public void setBackgroundColor(String backgroundColor) throws InvalidCustomizationException {
        validateColor(backgroundColor);
        this.backgroundColor = backgroundColor;
    }

    public void setBorderColor(String borderColor) throws InvalidCustomizationException {
        validateColor(borderColor);
        this.borderColor = borderColor;
    }

    public void setBorderWidth(int borderWidth) throws InvalidCustomizationException {
        this.borderWidth = borderWidth;
    }

    public void setCornerRadius(int cornerRadius) throws InvalidCustomizationException {
        this.cornerRadius = cornerRadius;
    }

    public void setDisableLine(boolean disableLine) {
        this.disableLine = disableLine;
    }

    public void setHeight(int height) throws InvalidCustomizationException {
        this.height = height;
    }

    public void setInputType(int inputType) throws InvalidCustomizationException {
        this.inputType = inputType;
    }
}

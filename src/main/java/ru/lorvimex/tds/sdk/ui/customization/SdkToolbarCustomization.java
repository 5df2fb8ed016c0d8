/*
 * Toolbar settings: background color plus header and button text, on top of the inherited text
 * settings. Only the background color is validated, before assignment; both text values are stored
 * as given, null included.
 */
package ru.lorvimex.tds.sdk.ui.customization;

import customization.InvalidCustomizationException;
import customization.ToolbarCustomization;

import java.io.Serializable;

public class SdkToolbarCustomization extends SdkTextCustomization implements ToolbarCustomization, Serializable {

    public String backgroundColor;
    public String headerText;
    public String buttonText;

    @Override
    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public String getButtonText() {
        return buttonText;
    }

    @Override
    public String getHeaderText() {
        return headerText;
    }

    /**
     * The UI merge calls this only with a non-empty value, so that path never replaces a stored
     * color with an empty one.
     */
    public void setBackgroundColor(final String backgroundColor) throws InvalidCustomizationException {
        validateColor(backgroundColor);
        this.backgroundColor = backgroundColor;
    }

    public void setButtonText(final String buttonText) throws InvalidCustomizationException {
        this.buttonText = buttonText;
    }

    public void setHeaderText(final String headerText) throws InvalidCustomizationException {
        this.headerText = headerText;
    }
}

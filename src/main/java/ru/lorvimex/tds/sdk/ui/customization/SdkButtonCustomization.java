/*
 * Holds the look of one button (background color, corner radius and height) on top of the text
 * settings it inherits. The color setter validates before storing, and getBackgroundColor returns
 * an empty string for an unset color, so TextUtils.isEmpty checks treat unset and empty alike.
 */
package ru.lorvimex.tds.sdk.ui.customization;

import customization.InvalidCustomizationException;
import customization.ButtonCustomization;

import java.io.Serializable;

public class SdkButtonCustomization extends SdkTextCustomization implements ButtonCustomization, Serializable {

    public String backgroundColor;
    public int cornerRadius;
    public int height = 0;

    public String getBackgroundColor() {
        return backgroundColor == null ? "" : backgroundColor;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getHeight() {
        return height;
    }

    /**
     * True when no background color is set and the radius is zero or negative; height and the
     * inherited text fields do not affect the result.
     */
    public boolean isEmpty() {
        return backgroundColor == null && cornerRadius <= 0;
    }

    @Override
    public void setBackgroundColor(String backgroundColor) throws InvalidCustomizationException {
        validateColor(backgroundColor);
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setCornerRadius(int cornerRadius) throws InvalidCustomizationException {
        this.cornerRadius = cornerRadius;
    }

    public void setHeight(int height) throws InvalidCustomizationException {
        this.height = height;
    }
}

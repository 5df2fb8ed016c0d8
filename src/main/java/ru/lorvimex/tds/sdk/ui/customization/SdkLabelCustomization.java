/*
 * Label settings for two text levels: body text inherited from the parent, plus a separate heading
 * color, font name and size. Only the heading color setter validates, and it throws before
 * assigning, so a rejected value leaves the old one in place.
 */
package ru.lorvimex.tds.sdk.ui.customization;

import customization.InvalidCustomizationException;
import customization.LabelCustomization;

import java.io.Serializable;

public class SdkLabelCustomization extends SdkTextCustomization implements LabelCustomization, Serializable {
    public String headingTextColor;
    public String headingTextFontName;
    public int headingTextFontSize;

    public String getHeadingTextColor() {
        return headingTextColor;
    }

    public String getHeadingTextFontName() {
        return headingTextFontName;
    }

    public int getHeadingTextFontSize() {
        return headingTextFontSize;
    }

    /**
     * Uses the same test as the body-text check: a null or blank font name, no color, and a size
     * of 1 or less. For example, a size of 1 with nothing else set still counts as empty.
     */
    public boolean isHeadingTextCustomizationEmpty() {
        return (headingTextFontName == null || headingTextFontName.trim().isEmpty()) && headingTextColor == null && headingTextFontSize <= 1;
    }

    public void setHeadingTextColor(String headingTextColor) throws InvalidCustomizationException {
        validateColor(headingTextColor);
        this.headingTextColor = headingTextColor;
    }

    public void setHeadingTextFontName(String headingTextFontName) throws InvalidCustomizationException {
        this.headingTextFontName = headingTextFontName;
    }

    public void setHeadingTextFontSize(int headingTextFontSize) throws InvalidCustomizationException {
        this.headingTextFontSize = headingTextFontSize;
    }
}

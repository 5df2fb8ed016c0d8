/*
 * Base text settings shared by every component class here: font name, color, size, and a Typeface
 * style that starts at NORMAL. validateColor is the color check the subclasses reuse; it relies on
 * Color.parseColor accepting the string and turns any failure into InvalidCustomizationException.
 * Only the color setter validates; font name, size and style are stored as given.
 */
package ru.lorvimex.tds.sdk.ui.customization;

import customization.InvalidCustomizationException;
import customization.TextCustomization;

import android.graphics.Color;
import android.graphics.Typeface;

import java.io.Serializable;

public class SdkTextCustomization implements TextCustomization, Serializable {

    public String textFontName;
    public String textColor;
    public int textFontSize;
    public int textFontStyle = Typeface.NORMAL;

    /**
     * The parsed value is discarded; the call only tests that parsing succeeds. Because setters
     * validate before assigning, a rejected color never reaches a field.
     */
    public void validateColor(String hexColor) throws InvalidCustomizationException {
        try {
            Color.parseColor(hexColor);
        }
        catch (Exception e) {
            throw new InvalidCustomizationException("Invalid color format: " + hexColor);
        }
    }

    @Override
    public String getTextColor() {
        return textColor;
    }

    @Override
    public String getTextFontName() {
        return textFontName;
    }

    @Override
    public int getTextFontSize() {
        return textFontSize;
    }

    public int getTextFontStyle() {
        return textFontStyle;
    }

    /**
     * Empty means a null or blank font name, a null color, and a size of at most 1, so a fresh
     * instance with size 0 counts as empty.
     */
    public boolean isTextCustomizationEmpty() {
        return (textFontName == null || textFontName.trim().isEmpty()) && textColor == null && textFontSize <= 1;
    }

    @Override
    public void setTextColor(String textColor) throws InvalidCustomizationException {
        validateColor(textColor);
        this.textColor = textColor;
    }

    @Override
    public void setTextFontName(String textFontName) throws InvalidCustomizationException {
        this.textFontName = textFontName;
    }

    @Override
    public void setTextFontSize(int textFontSize) throws InvalidCustomizationException {
        this.textFontSize = textFontSize;
    }

    /**
     * Typeface.NORMAL is 0, and the UI merges skip a style of 0, so NORMAL can be restored only by
     * calling this setter directly.
     */
    public void setTextFontStyle(int textFontStyle) throws InvalidCustomizationException {
        this.textFontStyle = textFontStyle;
    }
}

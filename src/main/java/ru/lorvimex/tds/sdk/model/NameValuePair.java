/*
 * Mutable name and value string pair that can travel in an Android Parcel and names
 * NameValueDeserializer for reading it from JSON.
 */
package ru.lorvimex.tds.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

@Q4.c_2(using = ru.lorvimex.tds.sdk.json.NameValueDeserializer.class)
public class NameValuePair implements Parcelable {
    public String name;
    public String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Reads name before value, the same order writeToParcel writes them; changing one order
     * without the other swaps the two fields.
     */
    public NameValuePair(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild single pairs and arrays of pairs from a
     * Parcel.
     */
    public static final Creator<NameValuePair> CREATOR = new Creator<NameValuePair>() {
        @Override
        public NameValuePair createFromParcel(Parcel in) {
            return new NameValuePair(in);
        }

        @Override
        public NameValuePair[] newArray(int size) {
            return new NameValuePair[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }
}

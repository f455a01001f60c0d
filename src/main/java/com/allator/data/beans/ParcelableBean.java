package com.allator.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Base of the beans that travel in a Bundle as Parcelable: the bean is written to the Parcel as a
 * Serializable, and the CREATOR (found through the subclass) reads it back as its own class.
 */
public abstract class ParcelableBean implements Parcelable, Serializable {

    public static final Creator<ParcelableBean> CREATOR = new Creator<ParcelableBean>() {
        @Override
        public ParcelableBean createFromParcel(Parcel in) {
            return (ParcelableBean) in.readSerializable();
        }

        @Override
        public ParcelableBean[] newArray(int size) {
            return new ParcelableBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}

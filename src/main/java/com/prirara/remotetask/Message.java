/*
 * Parcelable carrier of a text message and one Parcelable payload. It records the payload's class
 * so the receiving side reads the payload with that class's loader. Fields are written and read in
 * the same order: text, class, value.
 */
package com.prirara.remotetask;

import android.os.Parcel;
import android.os.Parcelable;

public class Message<T extends Parcelable> implements Parcelable {
    private Class classType;
    private String msg;
    private T value;

    public Message(String msg, Parcelable value) {
        this.msg = msg;
        this.value = (T) value;
        // The value must be non-null, since its class is taken here.
        this.classType = value.getClass();
    }

    public Message(Parcel parcel) {
        readFromParcel(parcel);
    }


    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public void readFromParcel(Parcel in) {
        msg = in.readString();
        classType = (Class<T>)in.readSerializable();
        // The class read just above supplies the loader needed to rebuild the value, so it must be
        // read first.
        value= (T)in.readValue(classType.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public Class getClassType() {
        return classType;
    }

    public String getMsg() {
        return msg;
    }

    public T getValue() {
        return value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(msg);
        parcel.writeSerializable(classType);
        parcel.writeValue(value);
    }
}

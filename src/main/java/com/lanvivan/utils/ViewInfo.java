/*
 * Parcelable snapshot of a view's position and size: fromView records the location from
 * ViewUtils.getWindowLocation, which subtracts the status bar height, plus the measured width and
 * height, and the getters return the center. writeToParcel and the Parcel constructor must keep
 * the same order, location then width then height.
 */
package com.lanvivan.utils;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class ViewInfo implements Parcelable {
    public static final Creator<ViewInfo> CREATOR = new Parcelable.Creator<ViewInfo>() {
        @Override
        public ViewInfo createFromParcel(Parcel parcel) {
            return new ViewInfo(parcel);
        }

        @Override
        public ViewInfo[] newArray(int size) {
            return new ViewInfo[size];
        }
    };
    public final int height;
    public final Point location;
    public final int width;

    @Override
    public int describeContents() {
        return 0;
    }

    public static ViewInfo fromView(View view) {
        // Measured sizes are 0 for a view not yet measured, which puts the center on the location
        // itself.
        return new ViewInfo(ViewUtils.getWindowLocation(view), view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private ViewInfo(Point location, int width, int height) {
        this.location = location;
        this.width = width;
        this.height = height;
    }

    protected ViewInfo(Parcel parcel) {
        this.location = parcel.readParcelable(Point.class.getClassLoader());
        this.width = parcel.readInt();
        this.height = parcel.readInt();
    }

    public int getCenterX() {
        // Integer division rounds down: x 10 and width 25 give 10 + 12 = 22.
        return this.location.x + (this.width / 2);
    }

    public int getCenterY() {
        return this.location.y + (this.height / 2);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.location, flags);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
    }
}

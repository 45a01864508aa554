package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

/**
 * Where the float window sits: its x, y and the width of the area it moves in.
 */
public class MiFloatPosition {

    public int x;
    public int y;
    public int width;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        return "MiFloatPosition{x=" + x + ", y=" + y + ", width=" + width + "}";
    }
}

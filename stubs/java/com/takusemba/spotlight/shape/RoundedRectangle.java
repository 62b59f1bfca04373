// Stand-in for Spotlight's RoundedRectangle shape: holds its height, width and corner radius.
package com.takusemba.spotlight.shape;

public class RoundedRectangle implements Shape {
    private final float height, width, radius;

    public RoundedRectangle(float height, float width, float radius) {
        this.height = height;
        this.width = width;
        this.radius = radius;
    }
}

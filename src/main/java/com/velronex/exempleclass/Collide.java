/*
 * Tests whether two image views' hit rectangles, in their parents' coordinates, overlap; any
 * shared area counts.
 */
package com.velronex.exempleclass;

import android.graphics.Rect;
import android.widget.ImageView;

public class Collide {

    public static boolean Collision(ImageView p1, ImageView p2) {
        Rect rectImg2 = new Rect();
        p2.getHitRect(rectImg2);
        Rect rectImg1 = new Rect();
        p1.getHitRect(rectImg1);
        return rectImg2.intersect(rectImg1);
    }

}

package com.stepstone.stepper.internal.c;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

public class b_2
{
    private static final String a;
    
    static {
        a = b_2.class.getSimpleName();
    }
    
    /**
     * SRC_IN replaces the drawable's colours with the filter colour and keeps its alpha shape. A
     * null drawable is returned unchanged.
     */
    public static Drawable a(final Drawable drawable, final int colorFilter) {
        if (drawable != null) {
            drawable.setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN);
        }
        return drawable;
    }
    
    /**
     * Wraps the drawable so it can take a colour state list, and keeps its bounds. Relative
     * compound drawables are set without intrinsic bounds, so bounds must be present.
     */
    private static Drawable a(Drawable drawable, final ColorStateList list) {
        if (drawable != null) {
            final Drawable wrapped = android.support.v4.graphics.drawable.DrawableCompat.unwrap(drawable);
            final Rect bounds = wrapped.getBounds();
            drawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(wrapped);
            // A zero right or bottom means the bounds were never set. For example, a 24x24 icon
            // gets right 24 and bottom 24.
            if (bounds.right == 0 || bounds.bottom == 0) {
                // Without an intrinsic size no bounds can be derived, so the drawable is returned untinted.
                if (drawable.getIntrinsicHeight() == -1 || drawable.getIntrinsicWidth() == -1) {
                    return android.support.v4.graphics.drawable.DrawableCompat.unwrap(drawable);
                }
                bounds.right = drawable.getIntrinsicWidth();
                bounds.bottom = drawable.getIntrinsicHeight();
            }
            android.support.v4.graphics.drawable.DrawableCompat.setTintList(drawable, list);
            drawable.setBounds(bounds);
        }
        return drawable;
    }
    
    /**
     * Tints both the text and all four compound drawables. Null slots stay null.
     */
    public static void a(final TextView textView, final ColorStateList list) {
        textView.setTextColor(list);
        // From API 17 the start/end slots are used, so the tint follows RTL layouts.
        if (Build.VERSION.SDK_INT >= 17) {
            final Drawable[] compoundDrawablesRelative = textView.getCompoundDrawablesRelative();
            textView.setCompoundDrawablesRelative(a(compoundDrawablesRelative[0], list), a(compoundDrawablesRelative[1], list), a(compoundDrawablesRelative[2], list), a(compoundDrawablesRelative[3], list));
        }
        else {
            final Drawable[] compoundDrawables = textView.getCompoundDrawables();
            textView.setCompoundDrawables(a(compoundDrawables[0], list), a(compoundDrawables[1], list), a(compoundDrawables[2], list), a(compoundDrawables[3], list));
        }
    }
}

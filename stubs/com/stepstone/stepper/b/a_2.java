package com.stepstone.stepper.b;

import android.content.Context;

/**
 * Stand-in for the material stepper's StepViewModel: a step's title, button labels and icons.
 */
public final class a_2 {
    /** The title, the complete and back labels (null for the defaults), the next and back icons (0 or -1 for none). */
    public final CharSequence title;
    public final CharSequence completeLabel;
    public final CharSequence backLabel;
    public final int nextIcon;
    public final int backIcon;

    a_2(a_3 builder) {
        title = builder.a;
        completeLabel = builder.c;
        backLabel = builder.d;
        nextIcon = builder.e_3;
        backIcon = builder.f;
    }

    /** StepViewModel.Builder: the title a, complete label c, back label d, next icon e_3, back icon f. */
    public static class a_3 {
        public CharSequence a;
        public CharSequence c;
        public CharSequence d;
        public int e_3;
        public int f;

        public a_3(Context context) {
        }

        /** Kept for the callers; this stand-in shows the buttons by the step's position. */
        public a_3 a() {
            return this;
        }

        /** Kept for the callers; this stand-in shows the buttons by the step's position. */
        public a_3 b() {
            return this;
        }

        public a_2 c() {
            return new a_2(this);
        }
    }
}

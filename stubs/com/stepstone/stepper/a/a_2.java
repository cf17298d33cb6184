package com.stepstone.stepper.a;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Stand-in for the material stepper's fragment step adapter: pages the steps' fragments for
 * StepperLayout and describes each step's title and buttons.
 */
public abstract class a_2 extends FragmentPagerAdapter {
    protected final Context a;
    private final SparseArray<Object> steps = new SparseArray<>();

    public a_2(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.a = context;
    }

    /** The step at a position. */
    public abstract com.stepstone.stepper.c c(int position);

    /** The title and buttons of the step at a position. */
    public abstract com.stepstone.stepper.b.a_2 b(int position);

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) c(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object step = super.instantiateItem(container, position);
        steps.put(position, step);
        return step;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        steps.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The step fragment shown at a position, or null before the pager has added it. */
    public Object findStep(int position) {
        return steps.get(position);
    }
}

package com.stepstone.stepper;

/**
 * Stand-in for the material stepper's BlockingStep: a step that is asked before the layout moves,
 * and lets it move by calling the callback's a().
 */
public interface a_2 extends c {

    /** Back was pressed. */
    void a(StepperLayout.c callback);

    /** Next was pressed. */
    void a(StepperLayout.g callback);

    /** Complete was pressed on the last step. */
    void a(StepperLayout.e callback);
}

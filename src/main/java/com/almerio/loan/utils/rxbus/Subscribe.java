/*
 * Kept at run time and allowed only on methods, so RxBus can read it by reflection from a
 * registered object's methods and pair each method with its event code.
 */
package com.almerio.loan.utils.rxbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of an object registered with RxBus that is called for every event sent with the
 * given code. The method takes no parameter, or one that receives the event's payload.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int code();
}

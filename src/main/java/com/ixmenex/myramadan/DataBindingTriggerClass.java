package com.ixmenex.myramadan;

/**
 * Dummy class to trigger data binding code generation.
 */
public class DataBindingTriggerClass {
}

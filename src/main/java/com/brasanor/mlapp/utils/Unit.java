/*
 * One shared instance comes from instance(); the private constructor prevents any other, so
 * identity comparison works.
 */
package com.brasanor.mlapp.utils;

/**
 * A value that carries no data, emitted as a plain signal.
 */
public final class Unit {

    private static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    public static Unit instance() {
        return INSTANCE;
    }
}

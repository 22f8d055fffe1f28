package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;

/**
 * An extended warranty offered for a basket item ("available_warranties"); the app only passes
 * it on.
 */
public class Warranty implements Serializable {
}

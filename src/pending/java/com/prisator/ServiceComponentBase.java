package com.prisator;

/**
 * Declares no members; it only combines the listed interfaces into one supertype.
 */
public abstract class ServiceComponentBase implements yf.c_2.b_2, bg.a_2 {
}

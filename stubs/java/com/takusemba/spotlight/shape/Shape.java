// Stand-in for Spotlight's Shape: the outline of a target's highlight (held, not drawn).
package com.takusemba.spotlight.shape;

public interface Shape {}

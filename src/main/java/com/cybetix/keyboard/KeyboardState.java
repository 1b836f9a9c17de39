package com.cybetix.keyboard;

/**
 * The keyboard's state, as the puzzle screen holds it. It has no members, since no caller uses
 * any.
 */
public class KeyboardState {
}

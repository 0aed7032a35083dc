package net.minecraft;

/**
 * Stand-in for Minecraft's client player; it exists while a world is loaded.
 */
public class class_746 {
}

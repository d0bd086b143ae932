// Stand-in for the game's DefaultedList: a plain list.
package net.minecraft;

import java.util.ArrayList;

public final class class_2371<E> extends ArrayList<E> {
}

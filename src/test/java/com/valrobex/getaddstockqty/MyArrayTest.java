/*
 * Checks MainActivity.MyArray, a slot list that can hold gaps. walk collects the elements with
 * getNext and a MyInt cursor. The test traces set, push, add, get by position, remove, growth past
 * capacity, packing and merging.
 */
package com.valrobex.getaddstockqty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MyArrayTest {

  static List<String> walk(MainActivity.MyArray<String> array) {
    List<String> res = new ArrayList<>();
    MainActivity.MyInt idx = new MainActivity.MyInt();
    String e;
    while ((e = array.getNext(idx)) != null) res.add(e);
    return res;
  }

  @Test public void keepsElementsRightAcrossGaps() throws Exception {
    MainActivity.MyArray<String> array = new MainActivity.MyArray<>(4);
    array.set(2, "b");
    assertEquals("b", array.getLast());
    assertEquals(2, array.getLastIndex());
    array.push("c");
    array.add("a");
    // push went after the last element at slot 3 and add filled the free slot 0. get counts only
    // the filled slots, so get(1) is b and get(3) is past the three elements.
    assertArrayEquals(new Object[] { "a", null, "b", "c" }, array.list);
    assertEquals("b", array.get(1));
    assertNull(array.get(3));
    assertEquals("c", array.getLast());

    assertTrue(array.remove("b"));
    // Setting index 5 grows the four-slot list to six slots, and solidArray then packs the
    // elements to the front at that length.
    array.set(5, "e");
    assertEquals(List.of("a", "c", "e"), walk(array));
    assertEquals("e", array.getLast());
    array.solidArray();
    assertArrayEquals(new Object[] { "a", "c", "e", null, null, null }, array.list);

    MainActivity.MyArray<String> other = new MainActivity.MyArray<>();
    other.add("x");
    other.add("y");
    array.remove(0);
    array.mergeFrom(other);
    assertEquals(List.of("c", "e", "x", "y"), walk(array));
  }
}

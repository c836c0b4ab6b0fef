/*
 * Exposes three fixed int constants as a shared array; its contents stay writable.
 */
package ad.di;

public final class AdAttributes {
  public static final int[] adAttributes = { 2130968613, 2130968782, 2130969008 };
}

/*
 * Plain event object carrying one string in its public value field.
 */
package common.skin.event;

public class SkinChangeEvent {
    public String value;
}

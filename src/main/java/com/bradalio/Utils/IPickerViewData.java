/*
 * Declares one method, getPickerViewText, which returns an item's text.
 */
package com.bradalio.Utils;

public interface IPickerViewData {
    String getPickerViewText();
}

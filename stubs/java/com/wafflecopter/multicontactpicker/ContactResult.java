// Stand-in for MultiContactPicker's ContactResult, written for this project: the code only names the type.
package com.wafflecopter.multicontactpicker;

public class ContactResult {
}

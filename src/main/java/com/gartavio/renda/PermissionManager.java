/*
 * Maps a customerType code string to yes/no answers about which features a user may reach, each
 * method comparing against its own fixed set of codes. Every method calls equals on its argument,
 * so customerType must not be null. Codes not listed in a method return false.
 */
package com.gartavio.renda;

public class PermissionManager {
    /**
     * Returns true for codes 3 to 9, 11 and 12, the union of canQueryWorkStationData and
     * canQueryInnerData. For example, "10" returns false.
     */
    public static boolean isDudyMettingMessageCirclePositionInfo(String customerType) {
        if(customerType.equals("3") ||
                customerType.equals("4") ||
                customerType.equals("5") ||
                customerType.equals("6") ||
                customerType.equals("7") ||
                customerType.equals("8") ||
                customerType.equals("9") ||
                customerType.equals("11") ||
                customerType.equals("12")) {
            return true;
        }

        return false;
    }

    /**
     * Accepts the same two codes as isCalendar and canQueryInnerData.
     */
    public static boolean isApplication(String customerType) {
        if(customerType.equals("11") ||
                customerType.equals("12")) {
            return true;
        }

        return false;
    }

    public static boolean isCalendar(String customerType) {
        if(customerType.equals("11") ||
                customerType.equals("12")) {
            return true;
        }

        return false;
    }

    /**
     * Accepts codes 3 to 9 only. Codes 11 and 12 are excluded here but accepted by
     * canQueryInnerData, so no code passes both.
     */
    public static boolean canQueryWorkStationData(String customerType){

        if(customerType.equals("3") ||
                customerType.equals("4") ||
                customerType.equals("5") ||
                customerType.equals("6") ||
                customerType.equals("7") ||
                customerType.equals("8") ||
                customerType.equals("9")) {
            return true;
        }

        return false;
    }

    public static boolean canQueryInnerData(String customerType){
        if(customerType.equals("11") ||
                customerType.equals("12")) {
            return true;
        }

        return false;
    }
}

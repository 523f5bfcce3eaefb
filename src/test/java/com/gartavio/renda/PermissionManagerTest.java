/*
 * Checks five PermissionManager rules for every type from 0 to 13 against two comma-wrapped sets:
 * station holds 3 to 9, and inner holds 11 and 12. Wrapping each type in commas keeps "1" from
 * matching inside "11". For example, type 1 gives the key ",1,", which neither set contains, so
 * all five rules must return false; the same holds for 0, 2, 10 and 13.
 */
package com.gartavio.renda;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PermissionManagerTest {

    @Test
    public void eachRuleAllowsExactlyItsTypes() {
        String station = ",3,4,5,6,7,8,9,";
        String inner = ",11,12,";
        for (int i = 0; i <= 13; i++) {
            String type = String.valueOf(i);
            String key = "," + type + ",";
            assertEquals(type, station.contains(key) || inner.contains(key), PermissionManager.isDudyMettingMessageCirclePositionInfo(type));
            assertEquals(type, station.contains(key), PermissionManager.canQueryWorkStationData(type));
            assertEquals(type, inner.contains(key), PermissionManager.canQueryInnerData(type));
            assertEquals(type, inner.contains(key), PermissionManager.isCalendar(type));
            assertEquals(type, inner.contains(key), PermissionManager.isApplication(type));
        }
    }
}

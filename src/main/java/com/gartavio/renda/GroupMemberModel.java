package com.gartavio.renda;

import java.io.Serializable;

/**
 * One element of GroupMemberRsponse.customers; nothing reads a field of it yet.
 */
public class GroupMemberModel implements Serializable {
}

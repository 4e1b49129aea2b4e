/*
 * Declares an empty class with no fields or methods.
 */
package com.garvero.robotisp.CustomerList;

public class ContactsAdapter {
}

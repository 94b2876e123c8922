/*
 * Empty public class with no fields, constructors or methods of its own.
 */
package edu.ixlavel.sectecnica.utils.reports;

public class PdfSnippet {    
}

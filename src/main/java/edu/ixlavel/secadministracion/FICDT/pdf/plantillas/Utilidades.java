/*
 * Declares an empty public class with no fields or methods.
 */
package edu.ixlavel.secadministracion.FICDT.pdf.plantillas;

public class Utilidades {
}

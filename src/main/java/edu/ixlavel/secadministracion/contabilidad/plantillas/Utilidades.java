/*
 * Declares an empty public class with no fields or methods.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

public class Utilidades 
{
}

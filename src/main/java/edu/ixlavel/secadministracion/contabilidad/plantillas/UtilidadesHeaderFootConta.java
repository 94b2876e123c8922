/*
 * Declares an empty public class that holds no state and no behavior.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

public class UtilidadesHeaderFootConta {
}

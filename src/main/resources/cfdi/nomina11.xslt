<?xml version="1.0" encoding="UTF-8"?>
<!-- Cadena original del complemento de nomina 1.1. Sola, da ||valor|...||; cadenaoriginal_3_2.xslt la
     incluye para el nodo Nomina dentro del Complemento. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:nomina="http://www.sat.gob.mx/nomina">
  <xsl:output method="text" version="1.0" encoding="UTF-8" indent="no"/>

  <xsl:template match="/">|<xsl:apply-templates select="/nomina:Nomina"/>||</xsl:template>

  <xsl:template name="NominaRequerido">
    <xsl:param name="valor"/>|<xsl:value-of select="normalize-space($valor)"/>
  </xsl:template>

  <xsl:template name="NominaOpcional">
    <xsl:param name="valor"/>
    <xsl:if test="$valor">|<xsl:value-of select="normalize-space($valor)"/></xsl:if>
  </xsl:template>

  <xsl:template match="nomina:Nomina">
    <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@Version"/></xsl:call-template>
    <xsl:call-template name="NominaOpcional"><xsl:with-param name="valor" select="./@RegistroPatronal"/></xsl:call-template>
    <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@NumEmpleado"/></xsl:call-template>
    <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@CURP"/></xsl:call-template>
    <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@TipoRegimen"/></xsl:call-template>
    <xsl:call-template name="NominaOpcional"><xsl:with-param name="valor" select="./@NumSeguridadSocial"/></xsl:call-template>
    <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@FechaPago"/></xsl:call-template>
    <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@FechaInicialPago"/></xsl:call-template>
    <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@FechaFinalPago"/></xsl:call-template>
    <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@NumDiasPagados"/></xsl:call-template>
    <xsl:call-template name="NominaOpcional"><xsl:with-param name="valor" select="./@Departamento"/></xsl:call-template>
    <xsl:call-template name="NominaOpcional"><xsl:with-param name="valor" select="./@CLABE"/></xsl:call-template>
    <xsl:call-template name="NominaOpcional"><xsl:with-param name="valor" select="./@Banco"/></xsl:call-template>
    <xsl:call-template name="NominaOpcional"><xsl:with-param name="valor" select="./@FechaInicioRelLaboral"/></xsl:call-template>
    <xsl:call-template name="NominaOpcional"><xsl:with-param name="valor" select="./@Antiguedad"/></xsl:call-template>
    <xsl:call-template name="NominaOpcional"><xsl:with-param name="valor" select="./@Puesto"/></xsl:call-template>
    <xsl:call-template name="NominaOpcional"><xsl:with-param name="valor" select="./@TipoContrato"/></xsl:call-template>
    <xsl:call-template name="NominaOpcional"><xsl:with-param name="valor" select="./@TipoJornada"/></xsl:call-template>
    <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@PeriodicidadPago"/></xsl:call-template>
    <xsl:call-template name="NominaOpcional"><xsl:with-param name="valor" select="./@SalarioBaseCotApor"/></xsl:call-template>
    <xsl:call-template name="NominaOpcional"><xsl:with-param name="valor" select="./@RiesgoPuesto"/></xsl:call-template>
    <xsl:call-template name="NominaOpcional"><xsl:with-param name="valor" select="./@SalarioDiarioIntegrado"/></xsl:call-template>
    <xsl:for-each select="./nomina:Percepciones | ./nomina:Deducciones">
      <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@TotalGravado"/></xsl:call-template>
      <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@TotalExento"/></xsl:call-template>
      <xsl:for-each select="./nomina:Percepcion | ./nomina:Deduccion">
        <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@TipoPercepcion | ./@TipoDeduccion"/></xsl:call-template>
        <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@Clave"/></xsl:call-template>
        <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@Concepto"/></xsl:call-template>
        <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@ImporteGravado"/></xsl:call-template>
        <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@ImporteExento"/></xsl:call-template>
      </xsl:for-each>
    </xsl:for-each>
    <xsl:for-each select="./nomina:Incapacidades/nomina:Incapacidad">
      <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@DiasIncapacidad"/></xsl:call-template>
      <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@TipoIncapacidad"/></xsl:call-template>
      <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@Descuento"/></xsl:call-template>
    </xsl:for-each>
    <xsl:for-each select="./nomina:HorasExtras/nomina:HorasExtra">
      <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@Dias"/></xsl:call-template>
      <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@TipoHoras"/></xsl:call-template>
      <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@HorasExtra"/></xsl:call-template>
      <xsl:call-template name="NominaRequerido"><xsl:with-param name="valor" select="./@ImportePagado"/></xsl:call-template>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>

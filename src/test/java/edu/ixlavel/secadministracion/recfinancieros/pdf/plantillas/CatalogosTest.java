/*
 * Renders the catalogues of people in charge and of users, and the access-request letter, from
 * SolicitudAccesoVO rows gathered in a CatRespUserVO. The usuario builder derives job title and
 * extension from its arguments. The signature URL varies between a path, an empty string and null,
 * so each template must print every row whatever the URL holds.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import static edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas.Muestras.*;

import org.junit.jupiter.api.Test;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CatRespUserVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.SolicitudAccesoVO;

/** The catalogues of persons in charge and of users, and the access request. */
class CatalogosTest {

	/**
	 * The title is "JEFE DE " plus the dependency, and the extension is "46" plus the length of
	 * the name. For "MARIO LOPEZ", which has 11 characters, that gives "4611".
	 */
	static SolicitudAccesoVO usuario(String dependencia, String nombre, String email, String urlFirma) {
		SolicitudAccesoVO s = new SolicitudAccesoVO();
		s.setDependencia(dependencia(dependencia));
		s.setNombre(nombre);
		s.setCargo("JEFE DE " + dependencia);
		s.setTelefono("5729-6000");
		s.setExt("46" + nombre.length());
		s.setEmail(email);
		s.setEstado("ACTIVO");
		s.setUrlFirma(urlFirma);
		return s;
	}

	/** Two users of two dependencies. */
	static CatRespUserVO catalogo() {
		CatRespUserVO c = new CatRespUserVO();
		c.setDep("DIRECCION DE RECURSOS FINANCIEROS");
		c.setNivel("CENTRAL");
		c.setUsuario("ANA RUIZ");
		c.setFechaImp("20/03/2012");
		c.setHoraImp("10:00");
		// One row points its signature at a path and the other has an empty URL. Both rows still
		// have to print.
		c.setTabla(usuario("ESIME", "MARIO LOPEZ", "mlopez@escuela.mx", "C:/no/firma.jpg"));
		c.setTabla(usuario("ESCOM", "ROSA DIAZ", "rdiaz@escuela.mx", ""));
		return c;
	}

	@Test
	void elCatalogoDeResponsablesMuestraCadaResponsable() throws Exception {
		muestra(texto(new CatalogoResponsables(), catalogo()), "ESIME", "MARIO LOPEZ", "JEFE DE ESCOM", "rdiaz@escuela.mx", "5729-6000");
	}

	@Test
	void unResponsableSinFirmaSeImprimeConLosDemas() throws Exception {
		CatRespUserVO c = catalogo();
		// A third row with a null signature URL is appended to the two from catalogo().
		c.setTabla(usuario("UPIICSA", "LUIS PEREZ", "lperez@escuela.mx", null));
		muestra(texto(new CatalogoResponsables(), c), "MARIO LOPEZ", "ROSA DIAZ", "LUIS PEREZ");
	}

	@Test
	void elCatalogoDeUsuariosMuestraCadaUsuario() throws Exception {
		muestra(texto(new CatalogoUsuarios(), catalogo()), "ESC", "MARIO LOPEZ", "ROSA DIAZ", "mlopez@escuela.mx", "ACTIVO");
	}

	@Test
	void unCatalogoSinFilasSeImprimeConSuEncabezado() throws Exception {
		// This catalogue has no rows and no user or print date. Only its dependency and level are
		// set.
		CatRespUserVO c = new CatRespUserVO();
		c.setDep("DIRECCION DE RECURSOS FINANCIEROS");
		c.setNivel("CENTRAL");
		muestra(texto(new CatalogoUsuarios(), c), "DIRECCION DE RECURSOS FINANCIEROS");
	}

	@Test
	void laSolicitudDeAccesoImprimeLaCarta() throws Exception {
		// The letter prints fixed text: the request's own data is not read yet.
		muestra(texto(new SolicitudAcc(), usuario("ESIME", "MARIO LOPEZ", "m@x", "")), "SOLICITUD DE ACCESO AL SISTEMA", "esime");
	}
}

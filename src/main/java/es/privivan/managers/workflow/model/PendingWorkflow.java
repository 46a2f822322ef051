/*
 * Serializable record for a procedure, holding two procedure ids, a description, an Integer term,
 * several text attributes, a short flag, a CatalogoFamilias reference and a nullable Boolean.
 * Three constructors set nothing, only idProc, or every field except modificarInteresado. Three
 * public string constants, read directly or through static getters, hold the names of the idProc,
 * idProcPpal and descProc fields.
 */
package es.privivan.managers.workflow.model;

import java.io.Serializable;

/**
 * PendingWorkflow is the class for this entity  
 * 
 */
public class PendingWorkflow implements Serializable
{

	private static final long serialVersionUID = 1L;
	// Fields
	private String								idProc;
	private String								idProcPpal;
	private String								descProc;
	/**
	 * Integer rather than int, so a missing value is null instead of 0.
	 */
	private Integer								plazo;
	private String								efectSilAdm;
	/**
	 * Primitive short, so it is 0 after the default or one-argument constructor.
	 */
	private short								activo;
	private String 								seccionTramitacion;
	private String								artResolucion;
	private String 								firmanteResolucion;
	private CatalogoFamilias					familia;
	/**
	 * No constructor sets this, so it stays null until setModificarInteresado is called. Unboxing
	 * it while null throws NullPointerException.
	 */
	private Boolean modificarInteresado;
	
	/**
	 * Each constant's text equals the name of the field it refers to, so renaming a field without
	 * its constant leaves the two out of step.
	 */
	public final static String idProcParam = "idProc";
	public final static String idProcPpalParam = "idProcPpal";
	public final static String descProcParam = "descProc";
	
	
	// Constructors
	
	// Default constructor 
	public PendingWorkflow()
	{
	}
	
	/** minimal constructor */
	public PendingWorkflow(final String idProc)
	{
		this.idProc = idProc;
	}
	
	// Constructor
	public PendingWorkflow(final String idProc, final String idProcPpal, final String descProc, final Integer plazo,
			final String efectSilAdm, final short activo, final String seccionTramitacion, final String artResolucion,
			final String firmanteResolucion, final CatalogoFamilias familia)
	{
		this.idProc = idProc;
		this.idProcPpal = idProcPpal;
		this.descProc = descProc;
		this.plazo = plazo;
		this.efectSilAdm = efectSilAdm;
		this.activo = activo;
		this.seccionTramitacion = seccionTramitacion;
		this.artResolucion = artResolucion;
		this.firmanteResolucion = firmanteResolucion;
		this.familia = familia;
	}
	
	// Property accessors
	public String getIdProc()
	{
		return this.idProc;
	}
	
	public void setIdProc(final String idProc)
	{
		this.idProc = idProc;
	}
	
	public String getIdProcPpal()
	{
		return idProcPpal;
	}
	
	public void setIdProcPpal(String idProcPpal)
	{
		this.idProcPpal = idProcPpal;
	}

	public String getDescProc()
	{
		return this.descProc;
	}
	
	public void setDescProc(final String descProc)
	{
		this.descProc = descProc;
	}
	
	public Integer getPlazo()
	{
		return this.plazo;
	}
	
	public void setPlazo(final Integer plazo)
	{
		this.plazo = plazo;
	}
	
	public String getEfectSilAdm()
	{
		return this.efectSilAdm;
	}
	
	public void setEfectSilAdm(final String efectSilAdm)
	{
		this.efectSilAdm = efectSilAdm;
	}
	
	public short getActivo()
	{
		return this.activo;
	}
	
	public void setActivo(final short activo)
	{
		this.activo = activo;
	}
	
	public String getSeccionTramitacion()
	{
		return seccionTramitacion;
	}
	
	public void setSeccionTramitacion(String seccionTramitacion)
	{
		this.seccionTramitacion = seccionTramitacion;
	}
	
	public String getArtResolucion()
	{
		return artResolucion;
	}
	
	public void setArtResolucion(String artResolucion)
	{
		this.artResolucion = artResolucion;
	}
	
	public String getFirmanteResolucion()
	{
		return firmanteResolucion;
	}
	
	public void setFirmanteResolucion(String firmanteResolucion)
	{
		this.firmanteResolucion = firmanteResolucion;
	}
	
	public CatalogoFamilias getFamilia()
	{
		return familia;
	}
	
	public void setFamilia(CatalogoFamilias familia)
	{
		this.familia = familia;
	}

	public Boolean getModificarInteresado()
	{
		return modificarInteresado;
	}

	public void setModificarInteresado(Boolean modificarInteresado)
	{
		this.modificarInteresado = modificarInteresado;
	}
	
	/**
	 * These static getters return the constants above unchanged. Their lower-case spelling differs
	 * from the constant names.
	 */
	public static String getIdprocparam()
	{
		return idProcParam;
	}
	
	public static String getIdprocppalparam()
	{
		return idProcPpalParam;
	}
	
	public static String getDescprocparam()
	{
		return descProcParam;
	}
	
}

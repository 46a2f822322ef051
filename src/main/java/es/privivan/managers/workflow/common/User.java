package es.privivan.managers.workflow.common;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Contiene los datos del usuario identificado en la herramienta.
 * 
 */
public class User {

	/**
	 * Identificador en el directorio de usuarios
	 */
	private String id;
	
	/**
	 * CN
	 */
	private String commonName;
	
	/**
	 * Nombre
	 */
	private String name;
	
	
	/**
	 * Apellidos
	 */
	private String surname;
	
	
	/**
	 * E-Mail
	 */
	private String email;
	
	/**
	 * Login
	 */
	private String login = null;
	
	/**
	 * Listado de roles
	 */
	private List<String> roleNames;
	
	
	/**
	 * Certificado del usuario
	 */
	private X509Certificate certificate = null;
	
	/**
	 * Constructor
	 */	
	public User(){
		
		this.id = null;        
		// roleNames starts as an empty list so the role checks can iterate it at once, but
		// setRoleNames can still replace it with null.
		this.roleNames = new ArrayList<String>();
	}
	
	/**
	 * Identificador en el directorio de usuarios
	 * 
	 * @return String
	 */
	public String getId() {
		
		return id;
	}
	
	/**
	 * Identificador en el directorio de usuarios
	 * 
	 * @param String: id a establecer
	 */
	public void setId(String id) {
		
		this.id = id;
	}
		
	
	/**
	 * CN
	 * 
	 * @return String
	 */
	public String getCommonName() {
		
		return commonName;
	}
	
	/**
	 * CN
	 * 
	 * @param String: nombre completo a establecer
	 */
	public void setCommonName(String commonName) {
		
		this.commonName = commonName;
	}
	
	/**
	 * Nombre
	 * 
	 * @return String
	 */
	public String getName() {
		
		return name;
	}
	
	/**
	 * Nombre
	 *         
	 * @param String: nombre a establecer
	 */
	public void setName(String name) {
		
		this.name = name;
	}
	
	/**
	 * Apellidos
	 * 
	 * @return String
	 */
	public String getSurname() {
		
		return surname;
	}
	
	/**
	 * Apellidos
	 * 
	 * @param String: apellido a establecer
	 */
	public void setSurname(String surname) {
		
		this.surname = surname;
	}

	/**
	 * Email
	 * 
	 * @return String
	 */
	public String getEmail() {
		
		return email;
	}
	
	/**
	 * Email
	 * 
	 * @param String: email a establecer
	 */
	public void setEmail(String email) {
		
		this.email = email;
	}
	
	
	
	/**
	 * Login
	 * 
	 * @return String
	 */
	public String getLogin() {
		
		return login;
	}
	
	/**
	 * login
	 * 
	 * @param String: login a establecer
	 */
	public void setLogin(String login) {
		
		this.login = login;
	}
	

	/**
	 * Listado de roles
	 * 
	 * @return List<String>
	 */
	public List<String> getRoleNames() {
		
		return roleNames;
	}
	
	/**
	 * Listado de roles
	 * 
	 * @param List<String>: roles a establecer
	 */
	public void setRoleNames(List<String> roleNames) {
		
		this.roleNames = roleNames;
	}

	
	
	
	/**
	 * Certificado del usuario
	 * 
	 * @return X509Certificate certificate
	 */
	public X509Certificate getCertificate() {
		return certificate;
	}

	
	/**
	 * Certificado del usuario, en formato base 64
	 * 
	 * @return String
	 */
	public String getCertificateBase64() {
		String certificateB64 = null;
		if (this.certificate != null) {
			try {
				byte[] encoded = certificate.getEncoded();
				certificateB64 = Base64.getEncoder().encodeToString(encoded);
				// Base64.getEncoder() never inserts line breaks, so this stripping changes nothing
				// for its output.
				certificateB64 = certificateB64.replaceAll("\\r","").replaceAll("\\n","");
			} catch (CertificateEncodingException e) {
				// An encoding failure is reported as null, the same result as having no
				// certificate.
				certificateB64 = null;
			}
		}
		return certificateB64;
	}
	
	
	/**
	 * Certificado del usuario
	 * 
	 * @param X509Certificate certificate
	 */
	public void setCertificate(X509Certificate certificate) {
		this.certificate = certificate;
	}
	
	/**
	 * Indica si el usuario es ResponsableRegistro
	 * 
	 * @return boolean
	 */
	public boolean isResponsableRegistro(){

		final String responsableRegistroRole = "ResponsableRegistro";

		if (this.roleNames != null) {
			for (String role: roleNames)
				if (role.equalsIgnoreCase(responsableRegistroRole))
					return true;
		}
		return false;
	}
	
	
	/**
	 * Indica si el usuario es dptSecretariaGeneral
	 * 
	 * @return boolean
	 */
	public boolean isDptSecretariaGeneral(){

		final String dptSecretariaGeneralRole = "dptSecretariaGeneral";

		if (this.roleNames != null) {
			for (String role: roleNames)
				if (role.equalsIgnoreCase(dptSecretariaGeneralRole)){
					return true;
				}
		}
		return false;
	}
	
	/**
	 * Indica si el usuario es de pruebas
	 * 
	 * @return boolean
	 */
	public boolean isTestUser(){

		final String testRole = "rolPruebas";

		if (this.roleNames != null) {
			for (String role: roleNames)
				if (role.equalsIgnoreCase(testRole))
					return true;
		}
		return false;
	}
	
	
	
	/**
	 * Indica si el nombre completo del usuario está en la lista
	 * 
	 * @param List<String>
	 * @return boolean
	 */
	public boolean isUserByFullName(List<String> users){
		String fullName = this.name + " " + this.surname;

		for (String user : users) {
			if (fullName.equals(user)) {
				return true;
			}
		}
		return false;
	}
	


}

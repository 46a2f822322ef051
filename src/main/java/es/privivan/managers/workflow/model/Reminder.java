/*
 * Serializable record of a message tied to an AdministrativeFile, with an optional Role and owner
 * string, an activation Date, an int day count and a read flag. The minimal constructor leaves
 * role and owner null, and the full one also sets them. No constructor sets the id, so it stays
 * null until setId is called. toString lists every field.
 */
package es.privivan.managers.workflow.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Reminder is the class for this entity
 * 
 */
public class Reminder implements Serializable
{

	// Fields

	private static final long	serialVersionUID	= -4598463175523490592L;
	/**
	 * Boxed Long, so an unassigned reminder reads as null rather than 0.
	 */
	private Long				id;
	private Role				role;
	private AdministrativeFile	administrativeFile;
	private String				owner;
	private Date				activationDate;
	private String				message;
	private int					days;
	private boolean				readed;

	// Constructors

	/** default constructor */
	public Reminder()
	{
	}

	/** minimal constructor */
	public Reminder(final AdministrativeFile administrativeFile, final Date activationDate, final String message,
			final int days, final boolean readed)
	{
		// Role, owner and id are left null on this path.
		this.administrativeFile = administrativeFile;
		this.activationDate = activationDate;
		this.message = message;
		this.days = days;
		this.readed = readed;
	}

	/** full constructor */
	public Reminder(final Role role, final AdministrativeFile administrativeFile, final String owner,
			final Date activationDate, final String message, final int days, final boolean readed)
	{
		this.role = role;
		this.administrativeFile = administrativeFile;
		this.owner = owner;
		this.activationDate = activationDate;
		this.message = message;
		this.days = days;
		this.readed = readed;
	}
	
	/**
	 * Role and administrativeFile are printed through their own toString, so the output and its
	 * cost depend on those classes. A null field prints as "null".
	 */
	public String toString()
	{
		final StringBuilder builder = new StringBuilder();
		builder.append("Reminder [id=").append(id);
		builder.append(", role=").append(role);
		builder.append(", administrativeFile=").append(administrativeFile);
		builder.append(", owner=").append(owner);
		builder.append(", activationDate=").append(activationDate);
		builder.append(", message=").append(message);
		builder.append(", days=").append(days);
		builder.append(", readed=").append(readed);
		builder.append("]");
		return builder.toString();
	}

	// Property accessors
	public Long getId()
	{
		return this.id;
	}

	public void setId(final Long id)
	{
		this.id = id;
	}

	public Role getRole()
	{
		return this.role;
	}

	public void setRole(final Role role)
	{
		this.role = role;
	}

	public AdministrativeFile getAdministrativeFile()
	{
		return this.administrativeFile;
	}

	public void setAdministrativeFile(final AdministrativeFile administrativeFile)
	{
		this.administrativeFile = administrativeFile;
	}

	public String getOwner()
	{
		return this.owner;
	}

	public void setOwner(final String owner)
	{
		this.owner = owner;
	}

	/**
	 * Returns the stored Date itself, not a copy, so a caller that mutates it changes this
	 * reminder's date too.
	 */
	public Date getActivationDate()
	{
		return this.activationDate;
	}

	public void setActivationDate(final Date activationDate)
	{
		this.activationDate = activationDate;
	}

	public String getMessage()
	{
		return this.message;
	}

	public void setMessage(final String message)
	{
		this.message = message;
	}

	public int getDays()
	{
		return this.days;
	}

	public void setDays(final int days)
	{
		this.days = days;
	}

	public boolean isReaded()
	{
		return this.readed;
	}

	public void setReaded(final boolean readed)
	{
		this.readed = readed;
	}

}

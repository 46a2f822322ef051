/*
 * Serializable record of a message on an AdministrativeFile, with an optional Role and owner, a
 * start Date, an accepted flag with its own Date, and a read flag. The minimal constructor leaves
 * role and owner null, and the full one also sets them. No constructor sets the Long id, so it
 * stays null until setId. toString prints every field except role.
 */
package es.privivan.managers.workflow.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Warning is the class for this entity
 * 
 */
public class Warning implements Serializable
{

	// Fields

	private static final long	serialVersionUID	= -6620922608851751893L;
	private Long				id;
	private Role				role;
	private AdministrativeFile	administrativeFile;
	private Date				startDate;
	private String				owner;
	private String				message;
	private boolean				accepted;
	/**
	 * Held apart from accepted. The setters do not tie the two together, so code that marks a
	 * warning accepted must set this date itself.
	 */
	private Date				acceptDate;
	private boolean				readed;

	// Constructors

	/** default constructor */
	public Warning()
	{
	}

	/** minimal constructor */
	public Warning(final AdministrativeFile administrativeFile, final Date startDate, final String message,
			final boolean accepted, final Date acceptDate, final boolean readed)
	{
		// Role, owner and id stay null on this path.
		this.administrativeFile = administrativeFile;
		this.startDate = startDate;
		this.message = message;
		this.accepted = accepted;
		this.acceptDate = acceptDate;
		this.readed = readed;
	}

	/** full constructor */
	public Warning(final Role role, final AdministrativeFile administrativeFile, final Date startDate,
			final String owner, final String message, final boolean accepted, final Date acceptDate,
			final boolean readed)
			{
		this.role = role;
		this.administrativeFile = administrativeFile;
		this.startDate = startDate;
		this.owner = owner;
		this.message = message;
		this.accepted = accepted;
		this.acceptDate = acceptDate;
		this.readed = readed;
			}

	/**
	 * Role is not appended, and administrativeFile is printed through its own toString.
	 */
	public String toString()
	{
		final StringBuilder builder = new StringBuilder();
		builder.append("Warning [id=").append(id);
		builder.append(", administrativeFile=").append(administrativeFile);
		builder.append(", startDate=").append(startDate);
		builder.append(", owner=").append(owner);
		builder.append(", message=").append(message);
		builder.append(", accepted=").append(accepted);
		builder.append(", acceptDate=").append(acceptDate);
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

	public Date getStartDate()
	{
		return this.startDate;
	}

	public void setStartDate(final Date startDate)
	{
		this.startDate = startDate;
	}

	public String getOwner()
	{
		return this.owner;
	}

	public void setOwner(final String owner)
	{
		this.owner = owner;
	}

	public String getMessage()
	{
		return this.message;
	}

	public void setMessage(final String message)
	{
		this.message = message;
	}

	public boolean isAccepted()
	{
		return this.accepted;
	}

	public void setAccepted(final boolean accepted)
	{
		this.accepted = accepted;
	}

	/**
	 * Returns the stored Date reference, not a copy, so mutating it alters this warning.
	 */
	public Date getAcceptDate()
	{
		return this.acceptDate;
	}

	public void setAcceptDate(final Date acceptDate)
	{
		this.acceptDate = acceptDate;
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

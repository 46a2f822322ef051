/*
 * Serializable record describing a report: an Integer id, a ReportDatabase, template and report
 * names, active and use-parameters flags, a TipoInforme type, and sets of Parameter and Role. Both
 * sets start empty, so the default and minimal constructors yield non-null sets. The full
 * constructor and the set setters replace them with whatever the caller passes, null included.
 * toString prints only the id, the two names and the two flags.
 */
package es.privivan.managers.workflow.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Report is the class for this entity
 * 
 */
public class Report implements Serializable
{

	// Fields

	private static final long	serialVersionUID	= 1L;

	private Integer				id;

	private ReportDatabase		reportDatabase;

	private String				templateName;

	private String				reportName;

	private boolean				active;

	private boolean				useParameters;

    private TipoInforme reportType;
	/**
	 * Initial capacity 0 keeps an unused set small; it grows on the first add.
	 */
	private Set<Parameter>		parameters			= new HashSet<Parameter>(0);

	private Set<Role>			roles				= new HashSet<Role>(0);

	// Constructors

	/** default constructor */
	public Report()
	{
	}

	/** minimal constructor */
	public Report(final ReportDatabase reportdb, final String template, final String rptname, final boolean active,
			final boolean useParameters, final TipoInforme informeTipo)
	{
		// The id is left null, and parameters and roles keep their empty initial sets.
		this.reportDatabase = reportdb;
		this.templateName = template;
		this.reportName = rptname;
		this.active = active;
		this.useParameters = useParameters;
		this.reportType = informeTipo;
	}

	/** full constructor */
	public Report(final ReportDatabase reportdb, final String template, final String rptname, final boolean active,
			final boolean useParameters, final TipoInforme informeTipo, final Set<Parameter> parameter, final Set<Role> roles)
	{
		this.reportDatabase = reportdb;
		this.templateName = template;
		this.reportName = rptname;
		this.active = active;
		this.useParameters = useParameters;
		// Stores the caller's sets directly, so later changes the caller makes to them show up in
		// this report.
		this.parameters = parameter;
		this.roles = roles;
		this.reportType = informeTipo;
	}

	// Property accessors
	public Integer getId()
	{
		return this.id;
	}

	/**
	 * Leaves out reportDatabase, reportType and both sets, so printing a report never walks its
	 * parameters or roles.
	 */
	public String toString()
	{
		final StringBuilder builder = new StringBuilder();
		builder.append("Report [id=").append(id);
		builder.append(", templateName=").append(templateName);
		builder.append(", reportName=").append(reportName);
		builder.append(", active=").append(active);
		builder.append(", useParameters=").append(useParameters);
		builder.append("]");
		return builder.toString();
	}

	public void setId(final Integer id)
	{
		this.id = id;
	}

	public ReportDatabase getReportDatabase()
	{
		return this.reportDatabase;
	}

	public void setReportDatabase(final ReportDatabase reportdb)
	{
		this.reportDatabase = reportdb;
	}

	public String getTemplateName()
	{
		return this.templateName;
	}

	public void setTemplateName(final String template)
	{
		this.templateName = template;
	}

	public String getReportName()
	{
		return this.reportName;
	}

	public void setReportName(final String rptname)
	{
		this.reportName = rptname;
	}

	public boolean isActive()
	{
		return this.active;
	}

	public void setActive(final boolean active)
	{
		this.active = active;
	}

	public boolean isUseParameters()
	{
		return this.useParameters;
	}

	public void setUseParameters(final boolean useParameters)
	{
		this.useParameters = useParameters;
	}

	public TipoInforme getReportType()
	{
		return this.reportType;
	}

	public void setReportType(final TipoInforme informeTipo)
	{
		this.reportType = informeTipo;
	}

	/**
	 * Returns the live set, so adding to it changes this report's parameters.
	 */
	public Set<Parameter> getParameters()
	{
		return this.parameters;
	}

	public void setParameters(final Set<Parameter> parameter)
	{
		this.parameters = parameter;
	}

	public Set<Role> getRoles()
	{
		return this.roles;
	}

	public void setRoles(final Set<Role> roles)
	{
		this.roles = roles;
	}

}

/*
 * Stores and reads persistent objects through Hibernate, using a SessionFactory built once when
 * the instance is constructed. Each operation opens its own Session and transaction, commits on
 * success, and closes the session in finally. On failure it rolls back and rethrows the error
 * wrapped with a WorkflowException error code: duplicate key, no data found or generic. The
 * interface methods delegate to the overloads that take a boolean, passing false.
 */
package es.privivan.managers.workflow.database;

import es.privivan.api.activiti.WorkflowException;
import es.privivan.managers.workflow.common.Filter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.JDBCException;
import org.hibernate.ObjectNotFoundException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.Configuration;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.exception.ConstraintViolationException;
import org.jboss.logging.Logger;

/**
 * Identifica el servicio de acceso a base 
 * de datos, y se encarga de instanciarlo 
 *
 */

public class DatabaseServiceImpl implements DatabaseService, Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Static, so every instance shares one logger; only the JDBC failure path of saveObject writes
	 * to it.
	 */
	private static Logger logger = Logger.getLogger(DatabaseServiceImpl.class);
	
	/**
	 * Assigned only by the constructors; every operation opens a fresh session from it and closes
	 * it before returning, so no session outlives a call.
	 */
	private SessionFactory sessionFactory;

	/**
	 * Loads the named configuration as a classpath resource, then builds the registry and factory
	 * from its properties; a missing or invalid file makes construction throw.
	 */
	public DatabaseServiceImpl() {
		// Obtiene el fichero de configuración de Hibernate	
		Configuration config = new Configuration();
		config.configure("apiActiviti-hibernate.cfg.xml");
		
		// Crea un Servicio de Registro estándar
		StandardServiceRegistryBuilder builder = new StandardServiceRegistryBuilder().applySettings(config.getProperties());
		    
		// Obtiene una SessionFactory
		this.sessionFactory = config.buildSessionFactory(builder.build());

	}
	
	/**
	 * Same steps as the default constructor, but the configuration comes from the given file
	 * instead of a classpath resource.
	 */
	public DatabaseServiceImpl(File hibernateCfgXML) {

		Configuration config = new Configuration();
		config.configure(hibernateCfgXML);
		
		StandardServiceRegistryBuilder builder = new StandardServiceRegistryBuilder().applySettings(config.getProperties());
		    
		this.sessionFactory = config.buildSessionFactory(builder.build());

	}	
	
	
	/**
	 * The interface form passes false for the extra flag.
	 */
	@Override
	public Serializable saveObject(Serializable object) throws DatabaseServiceException {
		return saveObject(object,false);
	}

	
	@Override
	public void updateObject(Serializable object) throws DatabaseServiceException {
		updateObject(object, false);
	}


	@Override
	public Object loadObjectById(Class<?> objectClass, Serializable id) throws DatabaseServiceException {
		return loadObjectById(objectClass, id, false);
	}

	
	/**
	 * Returns the identifier that session.save assigns to the object, or throws; it never returns
	 * normally without committing.
	 */
	public Serializable saveObject(Serializable object, boolean addCommonData) throws DatabaseServiceException {
		Transaction transaction = null;
		Session session = null;
		Serializable serializable = null;
		try {
			session = this.sessionFactory.openSession();

			transaction = session.beginTransaction();

			serializable = session.save(object);
			transaction.commit();
			
		} catch (JDBCException jdbcException) {
			if (transaction != null) transaction.rollback();
			// Messages returns the key wrapped in '!' if the text is missing, so logging still
			// works without the bundle entry.
			logger.error(Messages.getString("DatabaseServiceImpl.error.exception.captured.jdbc") + jdbcException.getErrorCode());  //$NON-NLS-1$
			
			// Los códigos 1 y 1062 (y 0 si es una ConstraintViolationException) indican violación de integridad
			switch (jdbcException.getErrorCode()){
			case 1:
			case 1062:
				throw new DatabaseServiceException(WorkflowException.ERROR_CODE_DATABASE_DUPLICATE_KEY, jdbcException.getMessage(), jdbcException);
			// Code 0 maps to duplicate key only for a ConstraintViolationException; otherwise the
			// case falls through to default, so for example a plain JDBCException with code 0
			// becomes ERROR_CODE_DATABASE_GENERIC, while code 1062 becomes a duplicate key.
			case 0:
				if (jdbcException instanceof ConstraintViolationException)	{			
					throw new DatabaseServiceException(WorkflowException.ERROR_CODE_DATABASE_DUPLICATE_KEY, jdbcException.getMessage(), jdbcException);
				} 
			default:
				throw new DatabaseServiceException(WorkflowException.ERROR_CODE_DATABASE_GENERIC, jdbcException.getMessage(), jdbcException);
			}

		} catch (Exception e) {
			// The DatabaseServiceException thrown from the JDBC catch above does not reach this
			// catch, because sibling catch clauses never handle each other's exceptions; only
			// non-JDBC failures get here.
			if (transaction != null) transaction.rollback();
			throw new DatabaseServiceException(WorkflowException.ERROR_CODE_DATABASE_GENERIC, e.getMessage(), e);
		} finally {

			if (session != null) session.close();

		}	
		return serializable;
	}
	
	/**
	 * Any failure, a constraint violation included, comes out as ERROR_CODE_DATABASE_GENERIC;
	 * unlike saveObject, there is no duplicate-key mapping.
	 */
	public void updateObject(Serializable object, boolean addCommonData) throws DatabaseServiceException {
		Transaction transaction = null;
		Session session= null;
		try {
			session = this.sessionFactory.openSession();

			transaction = session.beginTransaction();
			session.update(object);
			
			transaction.commit();
		} catch (Exception e) {
			if (transaction != null) transaction.rollback();
			throw new DatabaseServiceException(WorkflowException.ERROR_CODE_DATABASE_GENERIC, e.getMessage(), e);
		} finally {
			if (session != null) session.close();
		}			
	}
	
	/**
	 * Creates an empty instance through objectClass's no-argument constructor and has session.load
	 * fill that instance for the given id. A class without an accessible no-argument constructor
	 * fails and ends up as a generic error.
	 */
	public Object loadObjectById(Class<?> objectClass, Serializable id, boolean addCommonData) throws DatabaseServiceException {

		Transaction transaction = null;
		Session session = null;
		Object hibernateObject = null;
		
		try {
			hibernateObject = objectClass.newInstance();
			session = this.sessionFactory.openSession();
			transaction = session.beginTransaction();	
			session.load(hibernateObject, id);
			transaction.commit();
		} catch (ObjectNotFoundException e) {
			// A missing row maps to ERROR_CODE_DATABASE_NO_DATA_FOUND, so callers can tell it
			// apart from other failures.
			if (transaction != null) transaction.rollback();
			e.printStackTrace();
			throw new DatabaseServiceException (WorkflowException.ERROR_CODE_DATABASE_NO_DATA_FOUND, e.getMessage(), e );
		} catch (Exception e){
			if (transaction != null) transaction.rollback();
			e.printStackTrace();
			throw new DatabaseServiceException (WorkflowException.ERROR_CODE_DATABASE_GENERIC, e.getMessage(), e );
		} finally {

			if (session != null) session.close();
		}
		return hibernateObject;
	}
	
	@Override
	public List<?> loadObjectListByFilter(Class<?> objectClass, Filter filter) throws WorkflowException {
		return loadObjectListByFilter(objectClass, filter, false);
	}
	
	/**
	 * Builds a Criteria query on objectClass; a null filter means no restriction, so every row of
	 * that class is returned. Otherwise it applies, in order, distinct, aliases, conditions and
	 * orders taken from the filter.
	 */
	@Override
	public List<?> loadObjectListByFilter(Class<?> objectClass, Filter filter, boolean addCommonData) throws WorkflowException {
		Session session = null;
		Transaction transaction = null;
		
		List<?> results = new ArrayList<Object>();
		
		try {
			session = this.sessionFactory.openSession();
			transaction = session.beginTransaction();
			
			Criteria criteria = session.createCriteria(objectClass);
			if (filter != null) {	

				if (filter.isDistinctEnabled()) {
					// Hibernate's DISTINCT_ROOT_ENTITY drops duplicate root objects that joins
					// repeat in the result.
					criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
				}
				
				// Alias
				if (filter.hasAlias()){
					Iterator<String> aliasPropertyNamesIt = filter.getAliasPropertyNames();
					while (aliasPropertyNamesIt.hasNext()){
						String aliasPropertyName = aliasPropertyNamesIt.next();
						Integer aliasType = filter.getAliasType(aliasPropertyName); 
						// When the filter gives no join type for an alias, an inner join is used.
						criteria.createAlias(aliasPropertyName, 
								filter.getAliasName(aliasPropertyName),
								aliasType != null ? aliasType : CriteriaSpecification.INNER_JOIN);
					}
				}
				
				// Condiciones 
				if (filter.hasConditions()) {
					Iterator<Criterion> criterionIt = filter.getConditions().iterator();
					while (criterionIt.hasNext()) {
						criteria.add(criterionIt.next());
					}
				}
				
				// Ordenes
				if (filter.hasOrders()) {
					Iterator<Order> orderIt = filter.getOrders().iterator();
					while (orderIt.hasNext()) {
						criteria.addOrder(orderIt.next());
					}					
				}

			}
			
			// Se ejecuta el filtro
			results = criteria.list();	
	        transaction.commit();
		} catch (Exception e) {
			e.printStackTrace();
			if (transaction != null) transaction.rollback();
			// Unlike the other methods, this one throws a plain WorkflowException rather than a
			// DatabaseServiceException.
			throw new WorkflowException(WorkflowException.ERROR_CODE_DATABASE_GENERIC, e.getMessage(), e);
		} finally {
			if (session != null) session.close();
		}
		return results;
	}

}

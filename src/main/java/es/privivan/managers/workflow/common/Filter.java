/*
 * Collects query settings for Hibernate Criteria: Criterion conditions, Order entries,
 * property-to-alias mappings with optional join types, and a distinct flag. A filter can start
 * from create() and chain addCondition and addOrder, which return this filter. The has* methods
 * let a caller skip empty parts.
 */
package es.privivan.managers.workflow.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;

/**
 * Clase para la creacion de filtros 
 * para selección de datos en el manager basico.
 *
 */
public class Filter implements Serializable {
	private static final long serialVersionUID = -963937486280796264L;
	
	private ArrayList<Criterion> conditions = new ArrayList<Criterion>();
	private ArrayList<Order> orders = new ArrayList<Order>();
	/**
	 * Keyed by property name; adding the same property again replaces its alias.
	 */
	private Map<String,String> alias = new HashMap<String, String>();
	/**
	 * Only the three-argument addAlias writes here, so getAliasType returns null for aliases added
	 * without a join type.
	 */
	private Map<String,Integer> aliasTypes = new HashMap<String, Integer>();
	private boolean distinctEnabled = false;
	
	

	public Iterator<String> getAliasPropertyNames() {
		return this.alias.keySet().iterator();
	}
	public String getAliasName(String propertyName){
		return this.alias.get(propertyName);
	}
	public Integer getAliasType(String propertyName){
		return this.aliasTypes.get(propertyName);
	}
	public boolean hasAlias(){
		return !this.alias.isEmpty();
	}
	public void addAlias(String propertyName,String aliasName){
		this.alias.put(propertyName, aliasName);
	}
	public void addAlias(String propertyName,String aliasName, int joinType){
		this.alias.put(propertyName, aliasName);
		this.aliasTypes.put(propertyName, Integer.valueOf(joinType));
	}
	/**
	 * Returns the live list, so additions made through it show up in hasConditions.
	 */
	public ArrayList<Criterion> getConditions() {
		return conditions;
	}
	public boolean hasConditions() {
		if(conditions.size()>0){
			return true;
		}
		return false;
	}
	public Filter addCondition(Criterion condition) {
		this.conditions.add(condition);
		return this;
	}

	public ArrayList<Order> getOrders() {
		return orders;
	}
	public boolean hasOrders() {
		if(orders.size()>0){
			return true;
		}
		return false;
	}
	public Filter addOrder(Order order) {
		this.orders.add(order);
		return this;
	}
	public boolean isDistinctEnabled() {
		return distinctEnabled;
	}
	public void setDistinctEnabled(boolean distinctEnabled) {
		this.distinctEnabled = distinctEnabled;
	}

	public static Filter create(){
		return new Filter();
	}
}

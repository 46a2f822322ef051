package es.privivan.api.activiti;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import org.activiti.engine.impl.cfg.StandaloneProcessEngineConfiguration;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class BBDDConnection {

  private StandaloneProcessEngineConfiguration bbddConfig = null;

  private Connection bbddConnection = null;

  /**
   * Loads the Spring context only to read the "processEngineConfiguration" bean, then closes it. With
   * configFileInClassPath false, the path is treated as a file system path and gets a "file:"
   * prefix.
   */
  public BBDDConnection(String configProcessEnginePath, boolean configFileInClassPath){
    ConfigurableApplicationContext appContext = null;
    if (configFileInClassPath){
      appContext = new ClassPathXmlApplicationContext(configProcessEnginePath);
    } else {
      appContext = new FileSystemXmlApplicationContext("file:" + configProcessEnginePath);
    }

    // The bean must be a StandaloneProcessEngineConfiguration, or this cast throws
    // ClassCastException. A missing bean makes Spring throw from getBean, so construction fails
    // before any connection is attempted.
    bbddConfig = (StandaloneProcessEngineConfiguration) appContext.getBean("processEngineConfiguration");
    appContext.close();
  }

  /**
   * Método para la obtención de una conexión a la base de datos de Activiti.
   * @return
   * @throws WorkflowException
   */
  public Connection getConnection() throws WorkflowException{
    try
    {
      // Lazily opens a single connection and hands the same instance to every later caller.
      // Nothing here reopens it once it exists.
      if (bbddConnection == null){
        String urlConn = bbddConfig.getJdbcUrl();

        String driverClass = bbddConfig.getJdbcDriver();

        // Loads the driver class by name so that DriverManager can find it. A missing class ends
        // up as a WorkflowException through the catch below.
        Class.forName(driverClass);
        // El esquema es el último segmento de la URL JDBC
        String schema = urlConn.substring(urlConn.lastIndexOf("/")+1, urlConn.length());
        Properties properties = new Properties();
        properties.put("user", bbddConfig.getJdbcUsername());
        properties.put("password", bbddConfig.getJdbcPassword());
        properties.put("schema", schema);
        bbddConnection = DriverManager.getConnection(urlConn,properties);
      }
    }
    catch (Exception e) 
    {
        // Every failure becomes a WorkflowException, whether from a null URL, driver loading or
        // the connection itself. The cause's message is appended and the cause is kept.
        throw new WorkflowException("Error al intentar obtener la conexion a base de datos. " + e.getMessage(),e);
    } 

    return bbddConnection;
  }
}

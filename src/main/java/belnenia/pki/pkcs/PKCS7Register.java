package belnenia.pki.pkcs;

import java.util.Hashtable;

import belnenia.pki.util.JetsErrorException;

/***
 * 암호 및 정보 처리 구현체의 중앙 등록 지점.
 * 
 * <br>구현 클래스를 등록하고 생성하며, 요청에 따라 하나의 인스턴스만 공유할 수 있다.
 * <br>implementation 등록시 객체 타입의 Class를 key로 하여 등록한다.
 *  
 */

final class PKCS7Register
{
  /***
   * 전달된 클래스를 새로 생성하여 반환한다.
   **/
  public Object create( Class cls ) throws InstantiationException, IllegalAccessException
  {
    Object object = null;

    try {
      // Needs an accessible no-argument constructor. Both checked failures are rethrown as
      // JetsErrorException, so neither reaches the caller as declared.
      object = cls.newInstance();
    } catch ( InstantiationException ex ) {
      ex.printStackTrace();
      throw new JetsErrorException ("\uB85C\uCEEC \uAD6C\uD604 \uC0DD\uC131 \uC911 \uC624\uB958 \uBC1C\uC0DD!", ex);
    } catch (IllegalAccessException ex) {
      ex.printStackTrace();
      throw new JetsErrorException ("\uB85C\uCEEC \uAD6C\uD604 \uC0DD\uC131 \uC911 \uC624\uB958 \uBC1C\uC0DD!", ex);
    }

    // 새로 생성한 객체를 반환한다.
    return object;
  }

  /**
   * 주어진 key에 대한 객체를 생성한다.
   * @param type 생성할 객체의 타입 클래스
   * @param key 생성할 객체의 키.
   * @param isSingleton 하나의 인스턴스만 생성하여 공유할지 여부.
   * @return 생성된 객체
   **/
  public Object create( Class type, Object key, boolean isSingleton ) throws InstantiationException
  {
    Object object = null;

    // 찾으려는 구현의 hashtable을 얻는다.
    Hashtable instanceTable = (Hashtable)implementations.get( type );
    // The type has never been registered.
    if ( instanceTable == null )
      throw new InstantiationException( type.getName() + "." );

    // 인스턴스 테이블에서 키에 대응되는 구현 클래스를 찾는다.
    Class instanceClass = (Class)instanceTable.get( key );
    // The key has not been registered under this type.
    if ( instanceClass == null )
      throw new InstantiationException( key + "\uC5D0 \uB300\uD55C \uAD6C\uD604\uC744 \uC54C \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." );

    // 인스턴스를 생성한다.

    // 싱글톤인 경우에는 하나만 생성한다.
    if ( isSingleton )
    {
      // The singleton cache is keyed by implementation class, not by key. Two keys mapped to the
      // same class therefore share one instance.
      synchronized ( instances )
      {
        object = instances.get( instanceClass );
        if ( object == null )
        {
          object = create( type, key, false );
          instances.put( instanceClass, object );
        }
        return object;
      }
    }

    // 싱글톤이 아니거나, 싱글톤이지만 아직 생성되지 않은 경우로 새로운 인스턴스가 필요하다.

    // 새로운 인스턴스를 생성한다.
    try
    {
      // Singleton get, create and put run as one sequence under the instances lock above.
      object = this.create( instanceClass );
    }
    catch (IllegalAccessException e)
    {
      throw new InstantiationException( "\uD074\uB798\uC2A4 " + instanceClass + "\uB97C \uC0AC\uC6A9\uD558\uC5EC " + key + "\uC758 \uC778\uC2A4\uD134\uC2A4\uB97C \uC0DD\uC131\uC911 \uC624\uB958 \uBC1C\uC0DD : " + e.getMessage() );
    }

    // 싱글톤이면 생성된 인스턴스를 등록한다.
    if ( isSingleton )
      instances.put( instanceClass, object );

    return object;
  }

  /***
   * PKCS7Register 클래스에 구현 클래스를 등록한다.
   * 동일한 key가 등록되어 있는 경우에는 기존의 등록을 대체한다.
   */
  public void register( Class type, Object key, Class implClass )
  {
    // implementation을 구하고, 없다면 새로 생성하여 등록한다.
    Hashtable implTable = (Hashtable)implementations.get( type );
    if ( implTable == null )
    {
      implTable = new Hashtable();
      // The tables are static, so registrations are shared by every PKCS7Register instance.
      implementations.put( type, implTable );
    }

    // implementation Table에 등록한다.
    implTable.put( key, implClass );
  }
  
  //***************************************************************************
  // 클래스 필드
  //***************************************************************************

  private static Hashtable implementations;

  private static Hashtable instances;
  
  /**
   * Both tables exist before any instance is created, so register and create never see null
   * tables.
   */
  static
  {
    // Class를 key로 하는 Hash Table.
    implementations = new Hashtable();
    instances = new Hashtable();
  }

  
  //***************************************************************************
  // 생성자.
  //***************************************************************************

  public PKCS7Register()
  {
  }  
}

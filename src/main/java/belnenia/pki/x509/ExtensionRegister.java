/*
 * Maps an interface and a name to an implementation class and instantiates it on request. Both
 * tables are static, so every ExtensionRegister shares the registrations and the cached shared
 * instances. A pair must be registered before create can resolve it.
 */
package belnenia.pki.x509;

import java.util.Hashtable;

import belnenia.pki.util.JetsErrorException;

final class ExtensionRegister
{
    private static Hashtable implsByInterface = new Hashtable();
    private static Hashtable singletons = new Hashtable();

    public ExtensionRegister()
    {
    }

    /**
     * With shared set, one instance per implementation class is cached and returned on later
     * shared calls. Unshared calls always build a new instance and leave the cache untouched.
     */
    public Object create(Class interfaceClass, Object name, boolean shared)
    throws InstantiationException
    {
        Hashtable impls = (Hashtable)implsByInterface.get(interfaceClass);
        if (impls == null)
            throw new InstantiationException(interfaceClass.getName() + ".");
        Class implClass = (Class)impls.get(name);
        if (implClass == null)
            throw new InstantiationException(name + "에 대한 구현을 알 수 없습니다.");
        Object instance;
        if (shared)
        {
            instance = singletons.get(implClass);
            if (instance != null)
                return instance;
        }
        try
        {
            instance = create(implClass);
        }
        catch (IllegalAccessException e)
        {
            throw new InstantiationException("클래스 " + implClass + "를 사용하여 " + name + "의 인스턴스를 생성중 오류 발생 : " + e.getMessage());
        }
        if (shared)
            singletons.put(implClass, instance);
        return instance;
    }

    public Object create(Class implClass)
    throws InstantiationException, IllegalAccessException
    {
        try
        {
            // The implementation class needs an accessible no-argument constructor.
            return implClass.newInstance();
        }
        catch (InstantiationException e)
        {
            e.printStackTrace();
            throw new JetsErrorException("로컬 구현 생성 중 오류 발생!", e);
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
            throw new JetsErrorException("로컬 구현 생성 중 오류 발생!", e);
        }
    }

    public void register(Class interfaceClass, Object name, Class implClass)
    {
        Hashtable impls = (Hashtable)implsByInterface.get(interfaceClass);
        if (impls == null)
        {
            impls = new Hashtable();
            implsByInterface.put(interfaceClass, impls);
        }
        // A second registration under the same name replaces the earlier class.
        impls.put(name, implClass);
    }
}

package belnenia.pki.asn1;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * 배열에 들어가 있는 객체들을 나열한다.
 *
 */
public class MultipleArray implements Enumeration {

    private Object[] obj;
    private int max;
    private int num;


    /**
     * 주어진 배열에 있는 모든 객체들을 순차적으로 나열하는<code>MultipleArray</code>객체를 생성한다.
     *
     * @param array 나열할 객체를 가진 배열
     */
    public MultipleArray(Object[] array) {
        obj = array;
        max = obj.length;
        num = 0;
    }

    /**
     * 주어진 배열에 있는 객체들 중 처음부터 주어진 수<code>l</code>만큼을 순차적으로 나열하는<code>MultipleArray</code>
     * 객체를 생성한다.
     * 따라서, 이 객체의 데이터가 되는 배열의 정의 크기가 지정된 수보다 작은 경우엔ArrayIndexOutOfBoundsException을
     * 일으키게 된다.
     *
     * @param array 나열할 객체를 가진 배열
     * @param l 나열할 객체 수
     */
    public MultipleArray(Object[] array, int l) {

        obj = array;
        max = l;
        num = 0;
    }

    public boolean hasMoreElements() {
        return (num < max) ? true : false;
    }

    public Object nextElement() {
        if (num >= max) {
            throw new NoSuchElementException("MultipleArray");
        }
        return obj[num++];
    }
}

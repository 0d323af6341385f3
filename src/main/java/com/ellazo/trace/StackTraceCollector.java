package com.ellazo.trace;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;

/**
 * 이 클래스는 현재의 스택 트레이스 정보를 얻기 위해 작성된 클래스이다.
 * Throwable.printStackTrace(PrintStream) 메소드로 메모리 상의 출력 스트림에
 * 스택 트레이스를 출력한 뒤, 그 내용을 읽어 스택 프레임 정보를 구성한다.
 * 
 */
public final class StackTraceCollector extends Exception {
	private StackFrame frames[] = null;

	/**
	 * 원인 예외가 없도록 항상 null 을 반환하게 getCause() 를 overriding 한다.
	 * @see java.lang.Throwable#getCause()
	 */
	public final Throwable getCause() {
		// With no cause, the printed trace has no "Caused by" section, so every "at" line belongs
		// to this stack.
		return null;
	}

	/**
	 * {@link java.lang.Throwable#printStackTrace(PrintStream)} 메소드를 이용하여 먼저 메시
	 * 지를 수집한다. 그리고 "at " 을 포함한 스택 트레이스 정보를 StackFrame 정보로 만들어  
	 * 반환한다.
	 * @see com.ellazo.trace.StackFrame#StackFrame(String)
	 */
	public final StackFrame[] getStackFrames() {
		// Frames are parsed once and cached. They reflect the stack captured when this collector
		// was constructed.
		if (frames == null) {

			ByteArrayOutputStream baos = new ByteArrayOutputStream(); //for memory stack
			PrintStream ps = new PrintStream(baos);
			// This is the PrintStream overload, not the no-argument override below.
			printStackTrace(ps);

			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			// Reading back with the platform default charset matches the default the PrintStream
			// wrote with.
			BufferedReader br = new BufferedReader(new InputStreamReader(bais));

			ArrayList<StackFrame> al = new ArrayList<StackFrame>();

			try {
				String line = null;

				while ((line = br.readLine()) != null) {
					if (line.indexOf("at ") >= 0) {
						al.add(new StackFrame(line));
					}
				}//while - end

				frames = new StackFrame[al.size()];
				al.toArray(frames);
			}
			catch (Throwable t) {
				// On failure frames stays null, this call returns null, and the next call parses
				// again.
				t.printStackTrace();//자기 자신의 printStackTrace()를 호출하게 되면 무한루프에 빠질수 있으므로 주의한다.
			}
		}

		return frames;
	}

	/**
	 * <pre>
	 * 스택 트레이스 정보를 출력한 뒤 "Caused By " 를 출력한다.
	 * 이어서 원인 예외가 있으면 그 스택 트레이스를 출력한다.
	 * getCause() 는 항상 null 이므로 그 뒤에는 아무것도 출력되지 않는다.
	 * </pre>
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public final void printStackTrace() {
		super.printStackTrace();

		System.out.println("Caused By ");
		if (getCause() != null) getCause().printStackTrace();
	}
}

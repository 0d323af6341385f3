/*
 * Builds a sorted text list of every directory and file under a tree, each file line carrying a
 * hex digest of its contents, and later recomputes that list to compare it with a saved one.
 * genCheckSum walks the tree through listInDir into tmpList and writes the list to the check file.
 * verifyCheckSum reads that file into orgList, walks again through listInDir_Verify into
 * targetList, sorts it and compares the two line by line, writing a report. Both walks share the
 * counters, the algorithm field and the exclusion names in checkFile and outputFile, so those two
 * must be set before a walk starts.
 */
package com.sg.welleza.common.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import zenvetia.core.javax.crypto.MessageDigest;

/*******************************************************************************
 * 기능 : Checksum Test 를 위한 프로그램 ( 파일 / 디렉토리 비교 )
 ******************************************************************************/
public class CheckSum {

	/**
	 * Name passed to MessageDigest.getInstance for each file digest. setAlgorithm must be called
	 * before a walk for a new name to apply.
	 */
	private String algorithm = "SHA1";    // 테스트에 사용할 알고리즘

	//파일 및 폴더 정보
	private String checkFile = null;                    // checksum data 가 들어있는 파일
	private String outputFile = null;                    // 결과 저장 파일 이름
	private int dirCount = 0;                            // 총 directory 수
	private int fileCount = 0;                            // 총 file 수
	private int totalCount = 0;                            // 탐색한 directory 수
	private PrintWriter pw = null;                        // result 저장 파일
	/**
	 * Raw lists of String lines of the form "[d]<path>" for a directory or "[-]<path>::<hex
	 * digest>" for a file.
	 */
	private ArrayList orgList = null;                    // 원본 Dir&File list
	private ArrayList targetList = null;                // 대상 Dir&File list
	private ArrayList tmpList = null;                    // checksum 생성 시 임시 Dir&File list

	//검증할 Diectory 내 파일들 정보를 가져온다 : for test
	private void listInDir(String path, String filter) throws IOException, NoSuchAlgorithmException, NoSuchProviderException {
		File file = new File(path);
		File[] tempList;
		String tempStr;
		String state;

		if (file.isDirectory() != true) {
			System.out.println("It is not a directory!!");
		} else {
			// totalCount counts directories visited, including the starting one, and only this
			// walk updates it.
			totalCount++;
			tempList = file.listFiles();
			if (tempList != null) {
				for (int i = 0; i < tempList.length; i++) {
					tempStr = tempList[i].getPath();
					if (tempStr == null) return;
					if (tempList[i].isDirectory()) {// 처리할 정보가 디렉토리일경우
						// A directory named bin is skipped together with everything beneath it.
						if (getOnlyLastName(tempStr).equals("bin") != true) { // bin directory 인경우 체크 하지 않는다.
							state = "[d]";
							tmpList.add(state + tempStr);
							dirCount++;
							listInDir(tempStr, filter);
						}

					} else {
						// config.xml, checksum 파일, 결과 파일은 체크 하지 않는다.
						if (tempStr.indexOf("config.xml") < 0 && tempStr.indexOf(getOnlyLastName(checkFile)) < 0 && tempStr.indexOf(getOnlyLastName(outputFile)) < 0) {
							// Reached only for paths that contain neither config.xml nor the check
							// or result file name as a substring anywhere, including in a parent
							// directory name.
							state = "[-]";
							// When the file cannot be read, getCheckSum returns null and the line
							// ends in "::null".
							tempStr = state + tempStr + "::" + getCheckSum(tempStr);
							tmpList.add(tempStr);
							fileCount++;
						}
					}
				}
			}
		}
	}

	private String getOnlyLastName(String alldir) {
		return (new File(alldir)).getName();
	}

	//파일비교모드에서 Diectory 내 파일들 정보를 가져온다 : for test
	private void listInDir_Verify(String path, String filter) throws IOException, NoSuchAlgorithmException, NoSuchProviderException {
		// Same walk as listInDir, but it fills targetList and leaves totalCount alone. getPath
		// keeps the prefix given in sourceDir, so lines only match when verify is run with the
		// same sourceDir string as gen.
		File file = new File(path);
		File[] tempList;
		String tempStr;
		String state;

		if (file.isDirectory() && file.exists()) {
			tempList = file.listFiles();
			if (tempList != null) {
				for (int i = 0; i < tempList.length; i++) {
					tempStr = tempList[i].getPath();
					if (tempStr == null) return;
					if (tempList[i].isDirectory()) {// 처리할 정보가 디렉토리일경우
						if (getOnlyLastName(tempStr).equals("bin") != true) { // bin directory 인경우 체크 하지 않는다.
							state = "[d]";
							targetList.add(state + tempStr);
							dirCount++;
							listInDir_Verify(tempStr, filter);
						}

					}
					if (tempList[i].isDirectory() != true) {
						// config.xml, checksum 파일, 결과 파일은 체크 하지 않는다.
						if (tempStr.indexOf("config.xml") < 0 && tempStr.indexOf(getOnlyLastName(checkFile)) < 0 && tempStr.indexOf(getOnlyLastName(outputFile)) < 0) {
							state = "[-]";
							tempStr = state + tempStr + "::" + getCheckSum(tempStr);
							targetList.add(tempStr);
							fileCount++;
						}
					}
				}
			}
		} else {
			System.out.println("It is not a directory or Directory is not exist!!");
		}
	}

	/**
	 * checksum 계산에 사용하는 알고리즘을 지정한다.
	 */
	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	/**
	 * sourceDir 에 있는 file들에 대한 checksum 시행후 checkFile에 결과를 저장한다.
	 */
	public void genCheckSum(String sourceDir, String checkFile) throws NoSuchAlgorithmException, NoSuchProviderException, IOException {

		this.checkFile = checkFile;

		// The walk skips the checksum file being written (by checkFile) and verifyCheckSum's
		// result file (by outputFile), as verifyCheckSum's walk does.
		this.outputFile = split(getOnlyLastName(checkFile), ".")[0] + "_result.txt";

		if (new File(sourceDir).exists() != true) {
			System.out.println(sourceDir + " is not exist");
		} else {
			// The check file is created only after sourceDir is known to exist; a relative name
			// resolves against the working directory.
			pw = new PrintWriter(new FileWriter(checkFile));
			tmpList = new ArrayList();
			this.listInDir(sourceDir, "*");
			// Sorting in natural String order fixes the line order whatever order listFiles
			// returns, and verifyCheckSum's index-by-index comparison depends on it.
			tmpList = sortDate(tmpList);
			for (int i = 0; i < tmpList.size(); i++) {
				System.out.println(tmpList.get(i));
				pw.println(tmpList.get(i));
			}
			pw.close();
			System.out.println("\n========================================================");
			System.out.println("Checksum created for " + (dirCount + fileCount) + " items!!");
			System.out.println("Direcotry: " + dirCount);
			System.out.println("File: " + fileCount);
			System.out.println("Result of checksum is saved in " + checkFile);
			// Counters and list are reset so the same instance can run another generation.
			dirCount = 0;
			fileCount = 0;
			tmpList = null;
		}
	}

	/**
	 * Splits on a literal substring, not a regular expression, and skips one character past each
	 * match. A match at position 0 is not split, so "a.b.txt" gives {"a","b","txt"} but ".cfg"
	 * gives {".cfg"}.
	 */
	public static String[] split(String orig, String regex) {
		Vector v = new Vector();
		String[] res;
		int index;
		String other = orig;
		boolean flagtrue = true;
		while (flagtrue) {
			index = other.indexOf(regex);
			if (index > 0) {
				v.addElement(other.substring(0, index));
				other = other.substring(index + 1);
			} else {
				v.addElement(other);
				flagtrue = false;
			}
		}
		res = new String[v.size()];
		for (int i = 0; i != res.length; i++)
			res[i] = (String) v.elementAt(i);
		return res;
	}

	/**
	 * checkfile과 sourceDir에 있는 file들의 checksum 결과를 비교한다.
	 * 결과는 문서로 만들어지며 파일명은 Check파일명_result.txt 로 만들어진다.
	 */
	public void verifyCheckSum(String sourceDir, String checkFile) throws IOException, NoSuchAlgorithmException, NoSuchProviderException {
		boolean cs = false;
		int errorCnt = 0;
		this.checkFile = checkFile;

		// For "sums.txt" the report is "sums_result.txt", written relative to the working
		// directory.
		String[] temp_out_file = split(getOnlyLastName(checkFile), ".");

		this.outputFile = temp_out_file[0] + "_result.txt";
		// The report is opened before the existence checks, so it is created even when they fail.
		pw = new PrintWriter(new FileWriter(outputFile));

		String tempStr;
		// The non-short-circuit | evaluates both existence checks; either missing path sets cs.
		if ((!new File(checkFile).exists())
				| (!new File(sourceDir).exists())) {
			cs = true;
		}
		if (cs) {
			System.out.println(sourceDir + "or" + checkFile + " is not exist");
			pw.close();
		} else {
			orgList = new ArrayList();
			targetList = new ArrayList();
			BufferedReader br = new BufferedReader(new FileReader(checkFile));
			while (true) {
				tempStr = br.readLine();
				if (tempStr == null) break;
				// orgList keeps the file's line order, which lines up with the sorted targetList
				// only because genCheckSum wrote its lines sorted.
				orgList.add(tempStr);
			}
			br.close();
			listInDir_Verify(sourceDir, "*");
			if (targetList == null) {
				System.out.println("error occur whie obtaining file list");
			} else if (orgList.size() != targetList.size()) {
				System.out.println("The number of directory or file is not the same");
				System.out.println("orginal file&dir: " + orgList.size() + " - terget file&dir: " + targetList.size());
				pw.println("The number of directory or file is not the same");
				pw.println("orginal file&dir: " + orgList.size() + " - terget file&dir: " + targetList.size());
				pw.close();
			} else {

				System.out.println("========================================================");
				System.out.println("============ EWS Installation Check Start !!============");
				System.out.println("========================================================");
				pw.println("========================================================");
				pw.println("============ EWS Installation Check Start !!============");
				pw.println("========================================================");

				targetList = sortDate(targetList);
				int dir_F = 0;
				int fil_F = 0;
				for (int i = 0; i < orgList.size(); i++) {
					// Directory and file totals are counted from the recomputed target lines.
					if (((String) targetList.get(i)).indexOf("[d]") >= 0) {
						dir_F++;
					} else {
						fil_F++;
					}
					System.out.print("[" + i + "]" + getFileName((String) orgList.get(i)));
					try {
						// Each item takes at least half a second; an interrupt is ignored and the
						// loop continues.
						Thread.sleep(500);
					} catch (InterruptedException e) {
					}
					// Whole lines are compared, so a changed path, a changed digest or a different
					// kind marker each counts as a failure.
					if (!targetList.get(i).equals(orgList.get(i))) {
						System.out.println("  [FAIL]");
						pw.println("\n=================== status : Fail =========================");
						pw.println("origin " + orgList.get(i));
						pw.println("target " + targetList.get(i));
						errorCnt++;
					} else {
						System.out.println("  [OK]");
						pw.println("\n=================== status : Ok =========================");
						pw.println("origin " + orgList.get(i));
						pw.println("target " + targetList.get(i));
					}
				}

				System.out.println();
				System.out.println("*********************** Result ***********************");
				System.out.println((dir_F + fil_F) + " items checked!!");
				System.out.println("-Direcotry: " + dir_F);
				System.out.println("-File: " + fil_F);

				pw.println();
				pw.println("*********************** Result ***********************");
				pw.println((dir_F + fil_F) + " items checked!!");
				pw.println("-Direcotry: " + dir_F);
				pw.println("-File: " + fil_F);
				if (errorCnt == 0) {
					System.out.println("All items successfully check");
					System.out.println("==================================================================");
					System.out.println("============ EWS Installation Check is Successful !!==============");
					System.out.println("==================================================================");
					pw.println("All items successfully check");
					pw.println("==================================================================");
					pw.println("============ EWS Installation Check is Successful !!==============");
					pw.println("==================================================================");
				} else {
					System.out.println(errorCnt + " errors occur while checking " + (dir_F + fil_F) + " items");
					System.out.println("========================================================");
					System.out.println("============ EWS Installation Check Fail !!==============");
					System.out.println("========================================================");
					pw.println(errorCnt + " errors occur while checking " + (dir_F + fil_F) + " items");
					pw.println("========================================================");
					pw.println("============ EWS Installation Check Fail !!==============");
					pw.println("========================================================");
				}
				pw.close();
				System.out.println("Result of test is saved in " + outputFile + "!!");
				orgList = null;
				targetList = null;

			}
		}
	}

	/*
	* (note)checksum을 계산한다.
	*/
	private String getCheckSum(String filename) throws NoSuchAlgorithmException, NoSuchProviderException {
		// Reads the whole file into memory and returns its digest as lowercase hex, or null when
		// the file is missing or the read fails.
		byte[] data = getBytesFromFile(filename);
		if (data == null) {
			System.out.println("hashed data is null");
			return null;
		} else {
			MessageDigest md = MessageDigest.getInstance(algorithm);
			byte[] hashed = md.digest(data);
			return bin2str(hashed);
		}
	}

	/*
	* (note)file로 부터 데이터를 읽는다.
	*/
	private byte[] getBytesFromFile(String filename) {
		byte[] data = null;
		File file = new File(filename);
		if (!file.exists()) {
			System.out.println(filename + " file is not exit");
		} else {
			// The buffer is sized to the file length at this moment, cast to int, and a single
			// read call is made into it.
			data = new byte[(int) file.length()];

			FileInputStream fis = null;
			BufferedInputStream bis = null;

			try {
				fis = new FileInputStream(file);
				bis = new BufferedInputStream(fis, 1024);
				bis.read(data);
			} catch (Exception ex) {
				System.out.println(ex);
				data = null;
			} finally {
				// fis is closed before bis. Exceptions while closing are ignored, including a null
				// fis left by a failed open.
				try {
					fis.close();
					bis.close();
				} catch (Exception ignore) {
				}
			}
		}
		return data;
	}

	/*
	* (note)binary를 문자열로 바꾼다.
	*/
	private String bin2str(byte[] v) {
		String retval = "";
		// Java bytes are signed, so negatives are moved into 0..255: byte -1 becomes 255 and
		// prints "ff", and byte 10 prints "0a" with a padding zero, giving two characters per
		// byte.
		for (int i = 0; i < v.length; i++) {
			int tmpInt = v[i];
			if (tmpInt < 0) tmpInt = 256 + tmpInt;
			if (tmpInt < 16) {
				retval += "0" + Integer.toHexString(tmpInt);
			} else {
				retval += Integer.toHexString(tmpInt);
			}
		}
		return retval;
	}

	/**
	 * Returns a new list in natural String order and leaves the argument unchanged. Because '-'
	 * sorts before 'd', every "[-]" file line comes before every "[d]" directory line.
	 */
	private ArrayList sortDate(ArrayList v) {
		Object[] arr = v.toArray();
		Arrays.sort(arr);
		ArrayList a = new ArrayList();
		for (int i = 0; i < arr.length; i++)
			a.add(arr[i]);
		return a;
	}

	private String getFileName(String s) {
		// File lines lose their "::digest" suffix for display; directory lines carry no digest and
		// pass through unchanged.
		if (s.indexOf("[d]") < 0) {
			s = s.substring(0, s.lastIndexOf("::"));
			return s;
		}
		return s;
	}

	public void clear() {
		orgList = null;
		targetList = null;
	}

	public static void main(String[] args) throws NoSuchAlgorithmException, NoSuchProviderException, IOException {
		// Expects the source directory, the check file name and a mode. A mode other than gen or
		// vrf does nothing apart from clear.
		if (args.length != 3) {
			System.out.println("usage1 - genCheckSum : java CheckSum filepath outputfilename gen");
			System.out.println("usage2 - verifyCheckSum : java CheckSum filepath orgCheckSumfile vrf");
		} else {
			CheckSum cs = new CheckSum();
			if (args[2].equals("gen")) {
				cs.genCheckSum(args[0], args[1]);
			} else if (args[2].equals("vrf")) {
				cs.verifyCheckSum(args[0], args[1]);
			}
			cs.clear();
		}
	}
}

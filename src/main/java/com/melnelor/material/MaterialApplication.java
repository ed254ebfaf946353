package com.melnelor.material;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * <p>Description: [材料服务启动类]</p>
 * Scans all of com.melnelor, so the beans of the other platform packages are found too.
 */
@SpringBootApplication(scanBasePackages = "com.melnelor")
public class MaterialApplication {
    public static void main(String[] args) {
        SpringApplication.run(MaterialApplication.class, args);
    }
}
